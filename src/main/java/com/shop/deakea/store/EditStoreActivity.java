/*
 * Store management screen that loads the current user's store record through StorePresenter on
 * every resume, shows its fields and lets the user change them. Address, telephone and minimum fee
 * open EditActionActivity with the shared StoreParamsInfo and an action key, and the return from
 * it triggers a reload. The auto-accept switch, logo and header image instead write into
 * mStoreParamsInfo and save it directly. Picture changes pass a permission check, a PhotoWindow
 * choice of camera or album, onActivityResult, and an upload whose URL returns in onLogoUrlResult
 * or onHeadUrlResult before the save. Each save result triggers another fetch, so the views are
 * refilled from whatever getStoreInfo delivers.
 */
package com.shop.deakea.store;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.commonlibrary.util.PermissionUtil;
import com.shop.deakea.R;
import com.shop.deakea.base.BaseActivity;
import com.shop.deakea.home.bean.StoreParamsInfo;
import com.shop.deakea.login.UserAuthInfo;
import com.shop.deakea.store.presenter.StorePresenter;
import com.shop.deakea.store.presenter.impl.StorePresenterImpl;
import com.shop.deakea.store.view.IStoreView;
import com.shop.deakea.util.DataUtil;
import com.shop.deakea.util.PhotoFromPhotoAlbum;
import com.shop.deakea.util.PicUtil;
import com.shop.deakea.widget.NotationDialog;
import com.shop.deakea.widget.PhotoWindow;
import com.shop.deakea.widget.SwitchButton;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class EditStoreActivity extends BaseActivity implements IStoreView, PhotoWindow.CameraOptListener {

    @BindView(R.id.switch_auto)
    SwitchButton mSwitchAuto;
    @BindView(R.id.text_mini_fee)
    TextView mTextMiniFee;
    @BindView(R.id.view_float)
    View mFloatView;
    @BindView(R.id.image_logo)
    ImageView mImageLogo;
    @BindView(R.id.image_head)
    ImageView mImageHead;
    @BindView(R.id.text_store_name)
    TextView mTextStoreName;
    @BindView(R.id.text_store_tel)
    TextView mTextStoreTel;
    @BindView(R.id.text_store_address)
    TextView mTextStoreAddress;
    @BindView(R.id.text_store_canteen)
    TextView mTextStoreCanteen;
    @BindView(R.id.linear_parent)
    LinearLayout mLinearParent;

    @BindView(R.id.relative_qr_code)
    RelativeLayout relativeQrCode;
    @BindView(R.id.ll_price_start)
    LinearLayout llPriceStart;
    @BindView(R.id.rl_auto_receive)
    RelativeLayout rlAutoReceive;
    @BindView(R.id.line_start_price)
    View lineStartPrice;
    @BindView(R.id.line_auto_receive)
    View lineAutoReceive;
    @BindView(R.id.line_qr_code)
    View lineQrCode;

    private StorePresenter mStorePresenter;

    /**
     * Null until the first setStoreInfo; each handler that edits or saves it checks for null
     * first.
     */
    private StoreParamsInfo mStoreParamsInfo;

    private PhotoWindow mPhotoWindow;
    /**
     * Which picture the next photo is for: 1 for the logo, 2 for the header. It is set on click
     * and read in onActivityResult; any other value makes the result do nothing.
     */
    private int mImageType;
    private static final int ALBUM_REQUEST_CODE = 1;
    private static final int CAMERA_REQUEST_CODE = 2;
    private static final int ACTION_REQUEST = 3;
    /**
     * Where the camera writes its photo; set in getPicFromCamera and read when CAMERA_REQUEST_CODE
     * returns.
     */
    private Uri mFileUri;
    /**
     * Both the granted check and the refused check run against this whole list, so all three
     * permissions are needed before the photo window opens.
     */
    private final String[] permissionArray = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_store, true);
        initStatusBarColor();
        ButterKnife.bind(this);
        initToolBar(true);
        mTitle.setText("店铺管理");
        mStorePresenter = new StorePresenterImpl(this, this);
        // Toggling before the record has loaded changes nothing; after loading, the flag is saved
        // immediately, but only while user auth info exists.
        mSwitchAuto.setOnCheckedChangeListener((button, check) -> {
            if (mStoreParamsInfo != null) {
                mStoreParamsInfo.setAutoConfirm(check);
                if (UserAuthInfo.getUserAuthInfo() != null) {
                    mStorePresenter.saveStoreInfo(mStoreParamsInfo);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume; requireNonNull throws NullPointerException if no logged-in
        // user info is available.
        mStorePresenter.getStoreInfo(Objects.requireNonNull(UserAuthInfo.getUserAuthInfo()).getXUserId());
    }

    /**
     * 周边店铺，隐藏起送价，自动接单，扫码点餐选项
     */
    private void setPeripheryView() {
        // These views are only hidden here and nothing in this class makes them visible again.
        llPriceStart.setVisibility(View.GONE);
        rlAutoReceive.setVisibility(View.GONE);
        lineStartPrice.setVisibility(View.GONE);
        lineAutoReceive.setVisibility(View.GONE);
        lineQrCode.setVisibility(View.GONE);
        relativeQrCode.setVisibility(View.GONE);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setStoreInfo(StoreParamsInfo storeParamsInfo) {
        mStoreParamsInfo = storeParamsInfo;
        mTextStoreName.setText(storeParamsInfo.getName());
        mTextStoreTel.setText(storeParamsInfo.getTelephone());
        mTextStoreCanteen.setText(storeParamsInfo.getCanteen());
        // The stored minimum fee is an int passed through DataUtil.formatPrice and shown after a
        // "¥" sign.
        mTextMiniFee.setText("¥" + DataUtil.formatPrice(storeParamsInfo.getMinFee()));
        mTextStoreAddress.setText(storeParamsInfo.getAddress());
        mSwitchAuto.setChecked(mStoreParamsInfo.isAutoConfirm());
        String logo = storeParamsInfo.getLogo();
        String headUrl = storeParamsInfo.getHeadBgPic();
        PicUtil.loadCirclePic(this, logo, mImageLogo);
        PicUtil.loadHttpPicNoCorner(this, headUrl, mImageHead);
        // Only the literal type "periphery" triggers the reduced layout; any other or null type
        // keeps every option visible.
        if ("periphery".equals(storeParamsInfo.getType())) {
            setPeripheryView();
        }
    }

    @Override
    public void onSaveResult(boolean result) {
        // The reload runs whether or not the save worked, so after a failure the views return to
        // the data getStoreInfo delivers, and the warning is shown as well.
        mStorePresenter.getStoreInfo(Objects.requireNonNull(UserAuthInfo.getUserAuthInfo()).getXUserId());
        if (!result) {
            showWarning("店铺修改失败");
        }
    }

    @Override
    public void onLogoUrlResult(String url) {
        // A finished upload is ignored if no record is loaded; otherwise the new URL is saved
        // straight into the record.
        if (mStoreParamsInfo != null) {
            mStoreParamsInfo.setLogo(url);
            mStorePresenter.saveStoreInfo(mStoreParamsInfo);
        }
    }

    @Override
    public void onHeadUrlResult(String url) {
        if (mStoreParamsInfo != null) {
            mStoreParamsInfo.setHeadBgPic(url);
            mStorePresenter.saveStoreInfo(mStoreParamsInfo);
        }
    }


    @OnClick({R.id.text_store_name, R.id.text_store_tel, R.id.text_store_canteen, R.id.text_store_address, R.id.relative_qr_code,
            R.id.text_mini_fee, R.id.image_logo, R.id.image_head, R.id.text_action_business_time})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.image_logo:
            case R.id.image_head:
                // Records the target before any permission flow, so the photo result later knows
                // which image and upload call to use.
                mImageType = view.getId() == R.id.image_logo ? 1 : 2;
                if (PermissionUtil.checkPermissionGranted(this, permissionArray)) {
                    showPicWindow();
                    mFloatView.setVisibility(View.VISIBLE);
                } else {
                    // Permissions refused before lead to a dialog that opens this app's system
                    // settings page; otherwise the system request is shown.
                    if (PermissionUtil.checkPermissionHasrefuse(this, permissionArray)) {
                        NotationDialog dialog = new NotationDialog(this, new NotationDialog.DialogClickListener2() {
                            @Override
                            public void actionConfirm() {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivity(intent);
                            }

                            @Override
                            public void actionCancel() {

                            }
                        });
                        dialog.initViews("权限提示", "需要开存储启权限和相机权限才能使用此功能", "设置", "否");
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    } else {
                        PermissionUtil.requestPermission(this, permissionArray);
                    }
                }
                break;
            // Each editor launch shares the current record, which may still be null and then makes
            // EditActionActivity's confirm do nothing; ACTION_REQUEST brings the reload on return.
            case R.id.text_mini_fee:
                Intent intent1 = new Intent(this, EditActionActivity.class);
                intent1.putExtra("storeInfo", mStoreParamsInfo);
                intent1.putExtra("actionStr", "miniFee");
                startActivityForResult(intent1, ACTION_REQUEST);
                break;
            case R.id.text_action_business_time:
                Intent intent2 = new Intent(this, StoreBusinessActivity.class);
                startActivity(intent2);
                break;

            case R.id.text_store_address:
                Intent intent3 = new Intent(this, EditActionActivity.class);
                intent3.putExtra("storeInfo", mStoreParamsInfo);
                intent3.putExtra("actionStr", "address");
                startActivityForResult(intent3, ACTION_REQUEST);
                break;
            case R.id.text_store_tel:
                Intent intent4 = new Intent(this, EditActionActivity.class);
                intent4.putExtra("storeInfo", mStoreParamsInfo);
                intent4.putExtra("actionStr", "tel");
                startActivityForResult(intent4, ACTION_REQUEST);
                break;

            case R.id.relative_qr_code:
                // The QR code screen needs the store id and name, so the click waits until a
                // record has loaded.
                if (mStoreParamsInfo != null) {
                    Intent intent = new Intent(this, StoreQrCodeActivity.class);
                    intent.putExtra("storeId", mStoreParamsInfo.getId());
                    intent.putExtra("storeName", mStoreParamsInfo.getName());
                    startActivity(intent);
                }
                break;
            // Name and canteen clicks reach this default case and do nothing.
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 100 is handled, and the decision rests on the last entry of
        // grantResults alone.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[grantResults.length - 1] == PackageManager.PERMISSION_GRANTED) {
                showPicWindow();
                mFloatView.setVisibility(View.VISIBLE);
            } else {
                Toasty.normal(this, "请允许存储权限,和相机权限").show();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            }
        }
    }

    private void showPicWindow() {
        // The window is created once and reused, with this activity as its camera option listener.
        if (mPhotoWindow == null) {
            mPhotoWindow = new PhotoWindow(this);
            mPhotoWindow.setCameraOptListener(this);
        }
        mPhotoWindow.showAtLocation(mLinearParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The dismiss listener hides the dimming float view that callers make visible after
        // showing the window; it is set again on every show.
        mPhotoWindow.setOnDismissListener(() -> mFloatView.setVisibility(View.GONE));
    }

    @Override
    public void onCameraOpt(int option) {
        // The window is closed before the camera or album starts; an option matching neither
        // constant only closes it.
        if (mPhotoWindow != null) mPhotoWindow.dismiss();
        if (option == PhotoWindow.TAKE_CAMERA) {
            //打开相机
            getPicFromCamera();
        } else if (option == PhotoWindow.SELECT_PHOTO) {
            //打开相册
            getPicFromAlbum();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ALBUM_REQUEST_CODE:
                // A cancelled pick or missing data changes nothing; otherwise the resolved file
                // path serves as both the preview source and the upload source.
                if (resultCode == RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    String path = PhotoFromPhotoAlbum.getRealPathFromUri(this, uri);
                    if (mImageType == 1) {
                        PicUtil.loadHttpPicNoCorner(this, path, mImageLogo);
                        mStorePresenter.uploadLogo(path);
                    } else if (mImageType == 2) {
                        PicUtil.loadHttpPicNoCorner(this, path, mImageHead);
                        mStorePresenter.uploadHead(path);
                    }
                }

                break;
            case CAMERA_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // mFileUri stays null when no camera shot was ever prepared, and then the
                    // result is dropped.
                    if (mFileUri != null) {
                        String path = PhotoFromPhotoAlbum.getRealPathFromUri(this, mFileUri);
                        if (mImageType == 1) {
                            PicUtil.loadHttpPicNoCorner(this, path, mImageLogo);
                            mStorePresenter.uploadLogo(path);
                        } else if (mImageType == 2) {
                            PicUtil.loadHttpPicNoCorner(this, path, mImageHead);
                            mStorePresenter.uploadHead(path);
                        }
                    }
                }
                break;
            case ACTION_REQUEST:
                // Reloads after any return from EditActionActivity, whatever its result code, so
                // saved edits show up here.
                if (mStorePresenter != null) {
                    mStorePresenter.getStoreInfo(Objects.requireNonNull(UserAuthInfo.getUserAuthInfo()).getXUserId());
                }
                break;
            default:
                break;
        }
    }

    private void getPicFromCamera() {
        int currentApiVersion = Build.VERSION.SDK_INT;
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name has one-second resolution, so two shots in the same second get the same
        // name.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        Date date = new Date();
        String filename = formatter.format(date);
        File photo = new File(Environment.getExternalStorageDirectory(), filename + ".jpg");
        // Below API 24 a plain file Uri is handed to the camera app. From API 24 a MediaStore
        // content Uri is inserted for that path instead, because passing file Uris to other apps
        // raises FileUriExposedException there.
        if (currentApiVersion < 24) {
            mFileUri = Uri.fromFile(photo);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, mFileUri);
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, photo.getAbsolutePath());
            boolean checkwrite = (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) != PackageManager.PERMISSION_GRANTED;
            // Without write permission a warning is shown and the camera is not started, leaving
            // mFileUri as it was.
            if (checkwrite) {
                showWarning(getString(R.string.open_permission));
                return;
            } else {
                mFileUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                camera.putExtra(MediaStore.EXTRA_OUTPUT, mFileUri);
            }
        }
        startActivityForResult(camera, CAMERA_REQUEST_CODE);
    }

    private void getPicFromAlbum() {
        // The album picker returns the chosen image's Uri in the result Intent, which the
        // ALBUM_REQUEST_CODE branch resolves to a path.
        Intent album = new Intent(Intent.ACTION_PICK);
        album.setType("image/*");
        startActivityForResult(album, ALBUM_REQUEST_CODE);
    }
}
