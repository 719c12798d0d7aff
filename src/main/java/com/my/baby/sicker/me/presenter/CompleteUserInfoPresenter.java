/*
 * Backs the complete-user-info screen: it validates the entered fields, optionally uploads a
 * cropped avatar, submits the fields, then reloads the user and closes the screen. The chain runs
 * validateAndSubmit, uploadAvatarAndSubmit and subimt; CompleteUserInfoLoadAction then calls
 * loadUser, whose query result reaches onUserLoaded through CompleteUserInfoModelAction.
 * onActivityResult fills the avatar field that uploadAvatarAndSubmit reads, so a photo is sent
 * only if it was picked and cropped before submitting.
 */
package com.my.baby.sicker.me.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.melnoTix.util.ImagePickerUtil;
import com.dorrevia.frame.base.ActivityPresenter;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.Model.api.RequestModel;
import com.my.baby.sicker.core.Model.api.UserApi;
import com.my.baby.sicker.core.Model.model.UserModel;
import com.my.baby.sicker.me.Model.user.UserModel2;
import com.my.baby.sicker.me.View.activity.myInfo.CompleteUserInforActivity;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class CompleteUserInfoPresenter extends ActivityPresenter<CompleteUserInforActivity, UserModel> {
    /**
     * Form values keyed by name; getFields hands out this same map, so writes made through it are
     * what validation reads and what gets submitted.
     */
    private Map<String, String> fields = new HashMap<>();

    private Bitmap avatar;

    @Override
    protected void onCreateView(final CompleteUserInforActivity view) {
        super.onCreateView(view);
        setData(BabyApplication.getUserModel());


    }

    public void validateAndSubmit() {
        // The checks run in order and stop at the first failure; for example, a blank realName
        // shows a toast and age is never checked. isBlank also treats a missing key as blank.
        if (StringUtils.isBlank(fields.get("realName"))) {
            getView().showToast("请填写您的真实姓名");
            return;
        }
        if (StringUtils.isBlank(fields.get("age"))) {
            getView().showToast("请填写您的真实年龄");
            return;
        }
        uploadAvatarAndSubmit();
    }

    public void uploadAvatarAndSubmit() {
        // With no cropped avatar the fields are submitted as they are, and no imgUrl entry is
        // added.
        if (avatar != null) {
            RequestModel.getInstance().uploadBitmap(avatar, getView(), new RequestModel.RequestCallback() {
                @Override
                public void onUploaded(String response, String tag) {
                    // The upload response is stored as imgUrl before submitting, so it is sent
                    // with the other fields.
                    fields.put("imgUrl", response);
                    subimt();
                }

                @Override
                public void onError(Exception e) {
                    // A failed upload still submits the rest of the form after the toast.
                    getView().showToast("头像上传失败");
                    subimt();
                }
            });
        } else {
            subimt();
        }

    }

    public void subimt() {
        // Each emission of the update triggers loadUser, which ignores the emitted value.
        UserModel2.getInstance().updateUser(getView(), fields).subscribe(CompleteUserInfoLoadAction.create(this));
    }

    //加载信息
    final void loadUser(Object ignore) {
        UserApi.getInstance().queryUserInfo(getView()).subscribe(CompleteUserInfoModelAction.create(this));


    }


    void onUserLoaded(UserModel userModel) {
        // A non-null user closes the screen; null shows a toast and leaves the screen open for
        // another try.
        if (userModel != null) {
            getView().close();
        } else {
            getView().showToast("没有这个用户");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Codes 1 and 2 go through ImagePickerUtil.getPickedImageUri, and only a non-null URI is
        // handed to cropImage.
        if (requestCode == 1 || requestCode == 2) {
            Uri uri = ImagePickerUtil.getPickedImageUri(getView(), requestCode, resultCode, intent);

            if (uri != null) {
                ImagePickerUtil.cropImage(getView(), uri);
            }
        }


        // cropped avatar comes back as a bitmap extra
        if (requestCode == 6666) {

            // Every step is null-checked, so a missing intent, extras bundle or bitmap leaves the
            // avatar unchanged.
            if (intent != null) {
                try {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        Bitmap photo = extras.getParcelable("data");
                        if (photo != null) {
                            // The bitmap is JPEG-encoded at full quality only to give the view
                            // bytes for its preview; avatar keeps the Bitmap itself for the later
                            // upload.
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                            byte[] b = stream.toByteArray();
                            getView().setHeadImage(b);
                            stream.close();
                            // avatar is set last, so an exception while compressing or showing the
                            // preview leaves the previous avatar in place; the catch only logs it.
                            avatar = photo;

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public Map<String, String> getFields() {
        return fields;
    }
}
