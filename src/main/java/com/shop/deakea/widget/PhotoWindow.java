/*
 * A full-width popup menu offering camera, album and cancel buttons. Camera and album clicks are
 * reported to the listener as TAKE_CAMERA or SELECT_PHOTO. Only cancel dismisses the popup, so the
 * listener decides whether to close it after those two choices. The listener is set after
 * construction and may be left null, in which case the camera and album buttons do nothing.
 */
package com.shop.deakea.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.shop.deakea.R;

public class PhotoWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Codes passed to onCameraOpt; callers compare the received int against these.
     */
    public static final int TAKE_CAMERA=0;
    public static final int SELECT_PHOTO=1;
    private View mContentView;
    private Context mContext;
    private CameraOptListener mCameraOptListener;


    public PhotoWindow(Context context) {
        super(context);
        this.mContext = context;
        mContentView = LayoutInflater.from(mContext).inflate(
                R.layout.camera_pop_menu, null);
        this.setContentView(mContentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.style.pop_enter_exit_style);
        // An ARGB colour with alpha 0x80, roughly half-opaque black, drawn behind the menu.
        ColorDrawable dw = new ColorDrawable(0x80000000);
        this.setBackgroundDrawable(dw);
        // Being focusable and outside-touchable lets the back key or a tap outside the menu close
        // the popup.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initViews();
    }


    private void initViews() {
        Button btnCamera = mContentView.findViewById(R.id.btn_camera_pop_camera);
        Button btnAlbum = mContentView.findViewById(R.id.btn_camera_pop_album);
        Button btnCancel = mContentView.findViewById(R.id.btn_camera_pop_cancel);
        btnCamera.setOnClickListener(this);
        btnAlbum.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_camera_pop_camera:
                if (mCameraOptListener!=null) mCameraOptListener.onCameraOpt(TAKE_CAMERA);
                break;
            case R.id.btn_camera_pop_album:
                if (mCameraOptListener!=null) mCameraOptListener.onCameraOpt(SELECT_PHOTO);
                break;
            case R.id.btn_camera_pop_cancel:
                // The only branch that dismisses the popup.
                dismiss();
                break;
        }
    }

    public void setCameraOptListener(CameraOptListener cameraOptListener){
        this.mCameraOptListener=cameraOptListener;
    }

    public interface CameraOptListener{
        void onCameraOpt(int type);
    }
}
