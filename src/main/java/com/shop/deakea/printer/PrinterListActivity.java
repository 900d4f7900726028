/*
 * Manages the logged-in store's printers through PrinterPresenterImpl, which supplies the list
 * adapter and brand list and reports bind, remove and print outcomes through IPrinterView. The
 * store id is taken from UserAuthInfo once in onCreate and reused for every list reload. A
 * successful bind or remove triggers a reload of the list. Bind input is checked locally before
 * any request goes out, and removal asks for confirmation in a NotationDialog first.
 */
package com.shop.deakea.printer;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.commonlibrary.util.NoFastClickUtils;
import com.shop.deakea.R;
import com.shop.deakea.base.BaseActivity;
import com.shop.deakea.login.UserAuthInfo;
import com.shop.deakea.printer.adapter.BrandAdapter;
import com.shop.deakea.printer.adapter.PrinterAdapter;
import com.shop.deakea.printer.bean.PrinterBrandInfo;
import com.shop.deakea.printer.bean.PrinterParamsInfo;
import com.shop.deakea.printer.presenter.PrinterPresenter;
import com.shop.deakea.printer.presenter.impl.PrinterPresenterImpl;
import com.shop.deakea.printer.view.IPrinterView;
import com.shop.deakea.widget.NotationDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The store's cloud printers: a test print from each row, a long press removes one, and the form
 * below binds a new one with a brand from the brand list.
 */
public class PrinterListActivity extends BaseActivity implements IPrinterView {

    private ListView mListPrinter;
    private Spinner mSpinnerBrand;
    private EditText mEditName;
    private EditText mEditSn;
    private EditText mEditKey;

    private PrinterPresenter mPrinterPresenter;
    /**
     * Backs the spinner's BrandAdapter; setPrinterBrandList refills this same list in place
     * instead of replacing it.
     */
    private final List<PrinterBrandInfo> mBrandList = new ArrayList<>();
    private BrandAdapter mBrandAdapter;
    private String mStoreId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printer_list, true);
        initStatusBarColor();
        initToolBar(true);
        mTitle.setText("打印机管理");
        mListPrinter = findViewById(R.id.list_printer_view);
        // The empty text shows whenever the list adapter has no rows.
        mListPrinter.setEmptyView(findViewById(R.id.text_printer_empty));
        mSpinnerBrand = findViewById(R.id.spinner_brand);
        mEditName = findViewById(R.id.edit_printer_name);
        mEditSn = findViewById(R.id.edit_printer_sn);
        mEditKey = findViewById(R.id.edit_printer_key);
        mBrandAdapter = new BrandAdapter(this, mBrandList);
        mSpinnerBrand.setAdapter(mBrandAdapter);
        findViewById(R.id.text_bind_printer).setOnClickListener(v -> {
            // Binding runs only when isFastClick returns true.
            if (NoFastClickUtils.isFastClick()) bindPrinter();
        });
        // The presenter hands over the list adapter from its constructor, via setPrinterAdapter.
        mPrinterPresenter = new PrinterPresenterImpl(this, this);
        UserAuthInfo userAuthInfo = UserAuthInfo.getUserAuthInfo();
        // Stays null when no user is logged in, and the list request below is still sent with it.
        if (userAuthInfo != null) mStoreId = userAuthInfo.getXUserId();
        mPrinterPresenter.getPrinterList(mStoreId);
        mPrinterPresenter.getPrinterBrandList();
    }

    private void bindPrinter() {
        String name = mEditName.getText().toString().trim();
        String sn = mEditSn.getText().toString().trim();
        String key = mEditKey.getText().toString().trim();
        // Null when the spinner has no items, for example before the brand list has arrived; this
        // is checked before the text fields.
        PrinterBrandInfo brand = (PrinterBrandInfo) mSpinnerBrand.getSelectedItem();
        if (brand == null) {
            showWarning("请选择打印机品牌");
            return;
        }
        // The values were trimmed above, so a key of only spaces counts as empty and blocks the
        // request.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(sn) || TextUtils.isEmpty(key)) {
            showWarning("请填写打印机名称、编号和密钥");
            return;
        }
        PrinterParamsInfo paramsInfo = new PrinterParamsInfo();
        paramsInfo.setName(name);
        paramsInfo.setMachineCode(sn);
        paramsInfo.setMachineKey(key);
        // The brand is sent as its en_name field.
        paramsInfo.setMachineBrand(brand.getEn_name());
        paramsInfo.setStore(mStoreId);
        // Dismissed again in onBindPrinterResult, whatever the outcome.
        showProgressDialog("绑定中...", false);
        mPrinterPresenter.bindPrinterDevice(paramsInfo);
    }

    @Override
    public void setPrinterAdapter(PrinterAdapter printerAdapter) {
        mListPrinter.setAdapter(printerAdapter);
        // A row's print action sends that printer's id for a test print, and the result comes back
        // in onPrinterResult.
        printerAdapter.setOnPrinterActionListener(info -> mPrinterPresenter.printer(info.getId()));
        mListPrinter.setOnItemLongClickListener((parent, view, position, id) -> {
            PrinterParamsInfo info = (PrinterParamsInfo) parent.getItemAtPosition(position);
            NotationDialog dialog = new NotationDialog(this, () -> mPrinterPresenter.removePrinter(info.getId()));
            dialog.initViews("提示", "确认删除打印机“" + info.getName() + "”？", "删除", "取消");
            dialog.show();
            // Returning true consumes the long press, so no item click follows it.
            return true;
        });
    }

    @Override
    public void setPrinterBrandList(List<PrinterBrandInfo> printerBrandList) {
        mBrandList.clear();
        // Changes the same list the adapter was built with, then notifyDataSetChanged makes the
        // spinner redraw from it.
        mBrandList.addAll(printerBrandList);
        mBrandAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBindPrinterResult(boolean isSuccess, String msg) {
        dismissProgressDialog();
        if (isSuccess) {
            showSuccess("绑定成功");
            // The form is cleared only on success, so a failed bind keeps the entries for another
            // try.
            mEditName.setText("");
            mEditSn.setText("");
            mEditKey.setText("");
            mPrinterPresenter.getPrinterList(mStoreId);
        } else {
            showWarning(msg);
        }
    }

    @Override
    public void onRemoveResult(boolean isSuccess, String msg) {
        if (isSuccess) {
            showSuccess("删除成功");
            // The list is fetched again so the rows match the server after the removal.
            mPrinterPresenter.getPrinterList(mStoreId);
        } else {
            showWarning(msg);
        }
    }

    @Override
    public void onPrinterResult(boolean isSuccess, String msg) {
        if (isSuccess) {
            showSuccess("打印成功");
        } else {
            showWarning(msg);
        }
    }
}
