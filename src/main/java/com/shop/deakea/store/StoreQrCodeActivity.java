/*
 * Shows a payment QR code for the store passed in the intent and saves it as a JPEG into the
 * public DCIM directory. onCreate reads the store id, name and logo extras and calls showQrCode,
 * which builds the code and, when a logo URL is given, loads it with Glide and merges it in before
 * setting mCodeBitmap. The save button reads mCodeBitmap, so it only has an effect once a bitmap
 * has been set; saveImageToGallery writes the file and then broadcasts a media scan for it.
 */
package com.shop.deakea.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.shop.deakea.R;
import com.shop.deakea.base.BaseActivity;
import com.shop.deakea.util.QRCodeUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class StoreQrCodeActivity extends BaseActivity {

    @BindView(R.id.image_code)
    ImageView mImageCode;
    /**
     * Prefix to which the store id is appended to form the content encoded in the code.
     */
    private static final String STORE_PAY_URL = "http://pay.example/qrcode/pay/";
    private String mStoreId;
    private Bitmap mCodeBitmap;
    private String mStoreName;
    private String mStoreLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_qr_code, true);
        initStatusBarColor();
        ButterKnife.bind(this);
        initToolBar(true);
        mTitle.setText("店铺二维码");
        Intent intent = getIntent();
        mStoreId = intent.getStringExtra("storeId");
        mStoreName = intent.getStringExtra("storeName");
        mStoreLogo = intent.getStringExtra("storeLogo");

        showQrCode();


    }

    @OnClick(R.id.text_down_code)
    public void onViewClick() {
        // Nothing happens while no bitmap has been set; any exception from saving is only printed.
        if (mCodeBitmap != null) {
            try {
                saveImageToGallery(this, mCodeBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void showQrCode() {
        // Without a store name there is no code to draw, and mCodeBitmap stays null, so the save
        // button does nothing.
        if (mStoreName == null) {
            showWarning("没有获取到店铺");
            return;
        }

        // The encoded content is the prefix plus mStoreId, while the store name goes only into the
        // caption text passed to createImage.
        final Bitmap defaultBitmap = QRCodeUtil.createImage("向" + mStoreName + "付钱", "小蓝鲸扫一扫", STORE_PAY_URL + mStoreId);
        // A null or empty logo uses the plain code at once.
        if (mStoreLogo == null || TextUtils.isEmpty(mStoreLogo)) {
            mCodeBitmap = defaultBitmap;
            mImageCode.setImageBitmap(mCodeBitmap);
        } else {
            // The logo loads asynchronously, so the plain code is not shown and cannot be saved
            // until the circular logo has been merged into it, or the logo has failed to load.
            Glide.with(this)
                    .asBitmap()
                    .load(mStoreLogo)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(R.mipmap.ic_launcher)
                    .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The circle-cropped logo is merged into the plain code, and that
                            // combined bitmap is what gets saved.
                            mCodeBitmap = QRCodeUtil.addLogo(defaultBitmap, resource);
                            mImageCode.setImageBitmap(mCodeBitmap);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // A failed logo load falls back to the plain code, so the save button
                            // still works.
                            mCodeBitmap = defaultBitmap;
                            mImageCode.setImageBitmap(mCodeBitmap);
                        }
                    });
        }

    }


    public void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        // The public DCIM directory is created when it does not exist yet.
        File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsoluteFile();
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Naming by the current time in milliseconds gives each save its own file.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // JPEG at quality 100, the highest the compressor accepts.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            // A failure warns and returns before the success message and the media scan.
            showWarning("保存失败");
            e.printStackTrace();
            return;
        } catch (IOException e) {
            showWarning("保存失败");
            e.printStackTrace();
            return;
        }
        showSuccess("保存成功");
        // 发送广播 通知有新图片到了

        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));

    }

}
