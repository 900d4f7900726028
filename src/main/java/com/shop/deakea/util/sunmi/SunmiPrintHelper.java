/*
 * Prints order receipts on a built-in Sunmi printer and tracks whether that printer is present.
 * One shared instance binds to the printer service through a callback, which stores the service
 * and records a status code in sunmiPrinter. Each print method does nothing until that service has
 * been stored. printerOrder picks one of two receipt layouts from the order type and sends the
 * receipt as a sequence of remote calls. The online layout also prints the item list, the address
 * and a QR code built from the order number and building.
 */
package com.shop.deakea.util.sunmi;

import android.content.Context;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.example.commonlibrary.util.DateUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.order.bean.newest.FoodListInfoV;
import com.shop.deakea.order.bean.newest.OrderListInfoV;
import com.shop.deakea.util.DataUtil;
import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.InnerPrinterException;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.SunmiPrinterService;

import java.lang.reflect.Type;
import java.util.List;

public class SunmiPrintHelper {
    /**
     * Status codes kept in sunmiPrinter: 1 while still checking, 2 when a printer was found, 3
     * after the service is lost or unbound, 0 when binding failed or no printer was reported.
     */
    public static int CheckSunmiPrinter = 1;
    public static int FoundSunmiPrinter = 2;
    public static int LostSunmiPrinter = 3;
    public static int NoSunmiPrinter = 0;
    private SunmiPrinterService sunmiPrinterService;
    /**
     * Static initializers run in textual order, so the status constants above are set before this
     * instance is built. That is why sunmiPrinter starts at 1; if this line moved above them, it
     * would read the default 0.
     */
    private static SunmiPrintHelper helper = new SunmiPrintHelper();
    /**
     * Starts at 1 and is updated by the bind result, onConnected, onDisconnected and
     * deInitSunmiPrinterService; nothing here reads it, so callers poll it.
     */
    public int sunmiPrinter = CheckSunmiPrinter;
    private final int FONT_SIZE_DEFAULT = 30;
    private final int FONT_SIZE_MAX = 50;
    private final int FONT_SIZE_MIDDLE = 35;
    private final int FONT_SIZE_SMALL = 25;
    /**
     * Created lazily by the print methods and used only to turn the QR payload into JSON; the item
     * list is parsed with ApiCache.gson instead.
     */
    Gson gson;
    /**
     * Receives the bind result asynchronously, so sunmiPrinterService stays null, and printing is
     * skipped, until onConnected has run.
     */
    private InnerPrinterCallback innerPrinterCallback = new InnerPrinterCallback() {
        @Override
        protected void onConnected(SunmiPrinterService service) {
            sunmiPrinterService = service;
            // Sets the status to 2 or 0 depending on whether the bound service reports a printer.
            checkSunmiPrinterService(service);
        }

        @Override
        protected void onDisconnected() {
            // Clearing the reference makes every later print or query call return early instead of
            // calling a dead service.
            sunmiPrinterService = null;
            sunmiPrinter = LostSunmiPrinter;
        }
    };

    private SunmiPrintHelper() {
    }

    public static SunmiPrintHelper getInstance() {
        return helper;
    }

    /**
     * Binds only on devices that isSunMi accepts; on other devices the status stays at 1.
     */
    public void initSunmiPrinterService(Context context) {
        if (isSunMi()) {
            try {
                boolean ret = InnerPrinterManager.getInstance().bindService(context, innerPrinterCallback);
                if (!ret) {
                    // A false result from bindService means no service will connect, so the status
                    // becomes 0 at once. If bindService throws instead, the status is left
                    // unchanged.
                    sunmiPrinter = NoSunmiPrinter;
                }
            } catch (InnerPrinterException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unbinds only when a service is held; if onConnected never ran, this does nothing and the
     * status is not changed.
     */
    public void deInitSunmiPrinterService(Context context) {
        try {
            if (sunmiPrinterService != null) {
                InnerPrinterManager.getInstance().unBindService(context, innerPrinterCallback);
                sunmiPrinterService = null;
                sunmiPrinter = LostSunmiPrinter;
            }
        } catch (InnerPrinterException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断打印机是否存在
     */
    private void checkSunmiPrinterService(SunmiPrinterService service) {
        // Stays false when hasPrinter throws, so a failed check is recorded as 0, the same as
        // having no printer.
        boolean ret = false;
        try {
            ret = InnerPrinterManager.getInstance().hasPrinter(service);
        } catch (InnerPrinterException e) {
            e.printStackTrace();
        }
        sunmiPrinter = ret ? FoundSunmiPrinter : NoSunmiPrinter;
    }

    /**
     * 初始化打印机，将缓存数据命令缓冲区
     */
    public void initPrinter() {
        // Returns quietly on other devices or before the service has connected.
        if (isSunMi()) {
            if (null == sunmiPrinterService) {
                return;
            }
            try {
                sunmiPrinterService.printerInit(null);
            } catch (RemoteException e) {
                handleRemoteException(e);
            }
        }
    }

    /**
     * 获取打印机序列号
     */
    public String getPrinterSerialNo() {
        // Returns an empty string both when no service is bound and when the remote call throws,
        // so callers cannot tell these cases apart.
        if (sunmiPrinterService == null) {
            return "";
        }
        String serialNumber = null;
        try {
            serialNumber = sunmiPrinterService.getPrinterSerialNo();
        } catch (RemoteException e) {
            handleRemoteException(e);
            serialNumber = "";
        }
        return serialNumber;
    }

    /**
     * 获取设备型号
     */
    public String getDeviceModel() {
        if (sunmiPrinterService == null) {
            return "";
        }
        String model = null;
        try {
            model = sunmiPrinterService.getPrinterModal();
        } catch (RemoteException e) {
            handleRemoteException(e);
            model = "";
        }
        return model;
    }

    /**
     * 获取打印机固件版本号
     */
    public String getPrinterVersion() {
        if (sunmiPrinterService == null) {
            return "";
        }
        String version = "";
        try {
            version = sunmiPrinterService.getPrinterVersion();
        } catch (RemoteException e) {
            handleRemoteException(e);
            version = "";
        }
        return version;
    }

    /**
     * 判断是否是商米设备
     */
    public boolean isSunMi() {
        // Only an exact device model string of "V2" counts; any other model, or an empty one,
        // returns false.
        String phone = Build.MODEL;
        if (!TextUtils.isEmpty(phone) && phone.equals("V2")) {
            return true;
        }
        return false;
    }

    /**
     * RemoteException
     */
    private void handleRemoteException(RemoteException e) {
        // TODO 相应异常处理
    }

    /**
     * The match is exact and case-sensitive, and TextUtils.equals accepts null, so a null or
     * lowercase type gets the online layout.
     */
    public void printerOrder(OrderListInfoV orderListInfoV) {
        if (TextUtils.equals(orderListInfoV.getType(), "OFFLINE")) {
            printerOffLineOrder(orderListInfoV);
        } else {
            printerOnLineOrder(orderListInfoV);
        }
    }

    /**
     * The Gson instance is created before the null-service check, so it exists even when nothing
     * is printed.
     */
    private void printerOnLineOrder(OrderListInfoV orderListInfoV) {
        if (gson == null) {
            gson = new Gson();
        }
        if (sunmiPrinterService == null) {
            return;
        }
        String zitiOrdISWAIMAI = "";
        // The delivery type is lowercased before the lookup, and its display name is reused in the
        // header line and in the reservation line.
        zitiOrdISWAIMAI = ApiCache.getInstance().getDeliveryTypeName(orderListInfoV.getDelivery_type().toLowerCase());
        // Only the first comma-separated part of the delivery message is kept, so "a,b" gives "a".
        String one_oChinese = zitiOrdISWAIMAI + "--" + orderListInfoV.getShort_no() + "号   " + orderListInfoV.getDelivery_msg().split(",")[0] + "\n";
        String one_oStore = orderListInfoV.getStore_msg().split(",")[0] + "\n";//門店
        String one_oChargeTime = "下单时间:" + orderListInfoV.getCreated_time() + "\n";//下單時間
        String one_oId = "订单编号:" + orderListInfoV.getOrder_no() + "\n";//訂單編號
        String one_oShangPinFei = "商品费:" + DataUtil.formatPrice(orderListInfoV.getFood_fee()) + "\n";//商品費
        String one_oDaBaoFei = "打包费:" + DataUtil.formatPrice(orderListInfoV.getPack_fee()) + "\n";//打包費
        String one_oPeiSongFei = "配送费:" + DataUtil.formatPrice(orderListInfoV.getDelivery_fee()) + "\n";//配送費
        String one_oPayFee = "总计:" + DataUtil.formatPrice(orderListInfoV.getPay_fee()) + "\n";//總計
        String one_oRealPayFee = "实付:" + DataUtil.formatPrice(orderListInfoV.getRealPayFee()) + "\n";//實付
        String one_Address = orderListInfoV.getAddress();
        // Each comma-separated part of the address goes on its own line: "A,B" becomes "A\nB\n",
        // and an empty address becomes a single "\n".
        String[] addresss = one_Address.split(",");
        StringBuilder address = new StringBuilder();
        if (addresss != null && addresss.length > 0) {
            for (int i = 0; i < addresss.length; i++) {
                address.append(addresss[i]);
                address.append("\n");
            }
        }
        String goods = orderListInfoV.getGoods();
        Type type = new TypeToken<List<FoodListInfoV>>() {
        }.getType();
        // Parses the goods JSON into item objects; a null result skips the item rows below without
        // stopping the receipt.
        List<FoodListInfoV> foodListInfoVList = ApiCache.gson.fromJson(goods, type);
        try {
            // The paper value is read before the printer is reset. A value of 1 selects the
            // 25-dash separator and any other value the 41-dash one.
            int paperWidth = sunmiPrinterService.getPrinterPaper();
            // Resets the printer before each receipt, so the font size and alignment left by the
            // previous receipt do not carry over.
            sunmiPrinterService.printerInit(null);
            sunmiPrinterService.setFontSize(FONT_SIZE_DEFAULT, null);
            sunmiPrinterService.lineWrap(1, null);
            sunmiPrinterService.printTextWithFont("小菜园\n", null, FONT_SIZE_MAX, null);
            String reserve_time = orderListInfoV.getAppoint_time();
            // The reservation line prints only when an appointment time is present, formatted
            // through DateUtil.forMartHHMM.
            if (!StringUtil.isBlank(reserve_time)) {
                sunmiPrinterService.printTextWithFont("预约" + zitiOrdISWAIMAI + "时间:" + DateUtil.forMartHHMM(reserve_time) + "\n", null, FONT_SIZE_MIDDLE, null);
            }
            sunmiPrinterService.printTextWithFont(one_oChinese, null, FONT_SIZE_MIDDLE, null);
            sunmiPrinterService.printTextWithFont(one_oStore, null, FONT_SIZE_MIDDLE, null);
            sunmiPrinterService.printTextWithFont(one_oChargeTime, null, FONT_SIZE_SMALL, null);
            sunmiPrinterService.printTextWithFont(one_oId, null, FONT_SIZE_SMALL, null);
            if (paperWidth == 1) {
                sunmiPrinterService.printText("-------------------------\n", null);
            } else {
                sunmiPrinterService.printText("-----------------------------------------\n", null);
            }
            String remark = orderListInfoV.getRemark();
            sunmiPrinterService.printTextWithFont("备注:\n", null, FONT_SIZE_MIDDLE, null);
            if (!StringUtil.isBlank(remark)) {
                sunmiPrinterService.printTextWithFont(remark + "\n", null, FONT_SIZE_MIDDLE, null);
            }
            if (paperWidth == 1) {
                sunmiPrinterService.printText("-------------------------\n", null);
            } else {
                sunmiPrinterService.printText("-----------------------------------------\n", null);
            }
            // One cell array is reused for every row, and each row overwrites all three cells. The
            // widths give the name column twice the share of the quantity and price columns.
            String[] text1 = new String[3];
            int[] width1 = new int[]{2, 1, 1};
            int[] align1 = new int[]{0, 1, 2};
            if (foodListInfoVList != null && foodListInfoVList.size() > 0) {
                for (int i = 0; i < foodListInfoVList.size(); i++) {
                    FoodListInfoV foodListInfoV = foodListInfoVList.get(i);
                    String attr = foodListInfoV.getAttr();
                    if (!StringUtil.isBlank(attr)) {
                        // An item with attributes prints as "name(attr)"; without them, only the
                        // name is printed.
                        text1[0] = foodListInfoV.getFoodName() + "(" + attr + ")";
                    } else {
                        text1[0] = foodListInfoV.getFoodName();
                    }
                    // The quantity is prefixed with "*", so an amount of 2 prints as "*2".
                    text1[1] = "*" + foodListInfoV.getAmount();
                    text1[2] = DataUtil.formatPrice(foodListInfoV.getFoodPrice());
                    sunmiPrinterService.printColumnsString(text1, width1, align1, null);
                }
            }
            if (paperWidth == 1) {
                sunmiPrinterService.printText("-------------------------\n", null);
            } else {
                sunmiPrinterService.printText("-----------------------------------------\n", null);
            }
            sunmiPrinterService.printTextWithFont(one_oShangPinFei, null, FONT_SIZE_SMALL, null);
            sunmiPrinterService.printTextWithFont(one_oDaBaoFei, null, FONT_SIZE_SMALL, null);
            sunmiPrinterService.printTextWithFont(one_oPeiSongFei, null, FONT_SIZE_SMALL, null);
            if (paperWidth == 1) {
                sunmiPrinterService.printText("-------------------------\n", null);
            } else {
                sunmiPrinterService.printText("-----------------------------------------\n", null);
            }
            sunmiPrinterService.printTextWithFont(one_oPayFee, null, FONT_SIZE_SMALL, null);
            sunmiPrinterService.printTextWithFont(one_oRealPayFee, null, FONT_SIZE_SMALL, null);
            if (paperWidth == 1) {
                sunmiPrinterService.printText("-------------------------\n", null);
            } else {
                sunmiPrinterService.printText("-----------------------------------------\n", null);
            }
            sunmiPrinterService.printTextWithFont(address.toString(), null, FONT_SIZE_MIDDLE, null);
            sunmiPrinterService.lineWrap(1, null);
            // Alignment 1 is left set after the QR code until the next receipt's printerInit
            // resets it.
            sunmiPrinterService.setAlignment(1, null);
            QRBean qrBean = new QRBean(orderListInfoV.getOrder_no(), orderListInfoV.getBuilding());
            // Gson writes the field names, so the payload looks like
            // {"orderNo":"A1","building":"B2"}, not the order_no key shown in toString. By
            // default, a null building is left out of the JSON.
            String qr = gson.toJson(qrBean);
            // The two numbers set the QR code's module size and error-correction level.
            sunmiPrinterService.printQRCode(qr, 7, 0, null);
            sunmiPrinterService.lineWrap(1, null);
            // Feeds the paper out only after every line above has been sent.
            sunmiPrinterService.autoOutPaper(null);
        } catch (RemoteException e) {
            // Any remote failure stops at the call that threw, so a receipt may come out partly
            // printed and without the final paper feed.
            e.printStackTrace();
        }
    }

    /**
     * A shorter layout with a fixed payment line in place of the delivery header, and no
     * reservation line, item rows, address or QR code.
     */
    private void printerOffLineOrder(OrderListInfoV orderListInfoV) {
        if (gson == null) {
            gson = new Gson();
        }
        // Returns without printing when no service is bound, exactly like the online layout.
        if (sunmiPrinterService == null) {
            return;
        }
        String one_oStore = orderListInfoV.getStore_msg().split(",")[0] + "\n";//門店
        String one_oChargeTime = "下单时间:" + orderListInfoV.getCreated_time() + "\n";//下單時間
        String one_oId = "订单编号:" + orderListInfoV.getOrder_no() + "\n";//訂單編號
        String one_oShangPinFei = "商品费:" + DataUtil.formatPrice(orderListInfoV.getFood_fee()) + "\n";//商品費
        String one_oDaBaoFei = "打包费:" + DataUtil.formatPrice(orderListInfoV.getPack_fee()) + "\n";//打包費
        String one_oPeiSongFei = "配送费:" + DataUtil.formatPrice(orderListInfoV.getDelivery_fee()) + "\n";//配送費
        String one_oPayFee = "总计:" + DataUtil.formatPrice(orderListInfoV.getPay_fee()) + "\n";//總計
        String one_oRealPayFee = "实付:" + DataUtil.formatPrice(orderListInfoV.getRealPayFee()) + "\n";//實付
        try {
            int paperWidth = sunmiPrinterService.getPrinterPaper();
            sunmiPrinterService.printerInit(null);
            sunmiPrinterService.setFontSize(FONT_SIZE_DEFAULT, null);
            sunmiPrinterService.lineWrap(1, null);
            sunmiPrinterService.printTextWithFont("小菜园\n", null, FONT_SIZE_MAX, null);
            sunmiPrinterService.printTextWithFont("扫码支付\n", null, FONT_SIZE_MIDDLE, null);
            sunmiPrinterService.printTextWithFont(one_oStore, null, FONT_SIZE_MIDDLE, null);
            sunmiPrinterService.printTextWithFont(one_oChargeTime, null, FONT_SIZE_SMALL, null);
            sunmiPrinterService.printTextWithFont(one_oId, null, FONT_SIZE_SMALL, null);
            if (paperWidth == 1) {
                sunmiPrinterService.printText("-------------------------\n", null);
            } else {
                sunmiPrinterService.printText("-----------------------------------------\n", null);
            }
            String remark = orderListInfoV.getRemark();
            sunmiPrinterService.printTextWithFont("备注:\n", null, FONT_SIZE_MIDDLE, null);
            if (!StringUtil.isBlank(remark)) {
                sunmiPrinterService.printTextWithFont(remark + "\n", null, FONT_SIZE_MIDDLE, null);
            }
            if (paperWidth == 1) {
                sunmiPrinterService.printText("-------------------------\n", null);
            } else {
                sunmiPrinterService.printText("-----------------------------------------\n", null);
            }
            sunmiPrinterService.printTextWithFont(one_oShangPinFei, null, FONT_SIZE_SMALL, null);
            sunmiPrinterService.printTextWithFont(one_oDaBaoFei, null, FONT_SIZE_SMALL, null);
            sunmiPrinterService.printTextWithFont(one_oPeiSongFei, null, FONT_SIZE_SMALL, null);
            if (paperWidth == 1) {
                sunmiPrinterService.printText("-------------------------\n", null);
            } else {
                sunmiPrinterService.printText("-----------------------------------------\n", null);
            }
            sunmiPrinterService.printTextWithFont(one_oPayFee, null, FONT_SIZE_SMALL, null);
            sunmiPrinterService.printTextWithFont(one_oRealPayFee, null, FONT_SIZE_SMALL, null);
            if (paperWidth == 1) {
                sunmiPrinterService.printText("-------------------------\n", null);
            } else {
                sunmiPrinterService.printText("-----------------------------------------\n", null);
            }
            // Ends with one blank line and the paper feed, as the online layout does, but without
            // switching alignment.
            sunmiPrinterService.lineWrap(1, null);
            sunmiPrinterService.autoOutPaper(null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds only the two values that go into the QR payload; it is an inner class, so each
     * instance also keeps a reference to the helper, which Gson does not serialize.
     */
    private class QRBean {
        private String orderNo;
        private String building;

        public QRBean(String orderNo, String building) {
            this.orderNo = orderNo;
            this.building = building;
        }

        @Override
        public String toString() {
            return "QRBean{" +
                    "order_no='" + orderNo + '\'' +
                    ", building='" + building + '\'' +
                    '}';
        }
    }
}
