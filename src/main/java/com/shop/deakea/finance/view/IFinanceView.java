/*
 * Callbacks that hand the finance screen its record list, its adapter and its order statistics,
 * and report the outcome of complaint and confirm requests as a success flag plus a message.
 */
package com.shop.deakea.finance.view;

import com.shop.deakea.finance.adapter.FinanceAdapter;
import com.shop.deakea.finance.bean.FinanceInfo;
import com.shop.deakea.finance.bean.StatisticsOrderInfo;

import java.util.List;

public interface IFinanceView {

    void setFinanceList(List<FinanceInfo> financeInfoList);

    void setFinanceAdapter(FinanceAdapter adapter);

    void onFinancialComplaintResult(boolean postResult, String resultMsg);

    void onFinancialConfirmResult(boolean postResult, String resultMsg);

    void setStatisticsOrderInfo(StatisticsOrderInfo statisticsOrderInfo);

}
