/*
 * Edits the profile passed in the "user" extra. The nickname, gender and city are changed in
 * dialogs, and the changed values are kept only in their text views; the save button reads them
 * back from there and hands them to the presenter. The avatar is not part of the save: it is
 * uploaded on its own as soon as an image is picked. The activity hands itself to the presenter as
 * its view, and showProgress, updateUser and hideProgress are the callbacks of that view. Both the
 * save and the upload show their dialog through the one progress field, and a successful save
 * returns RESULT_OK and closes the screen.
 */
package cn.draleria.view.fragment.fragmentview.mineview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.draleria.app.BaseActivity;
import cn.draleria.mainview.R;
import cn.draleria.model.bean.user.CurrentMessAge;
import cn.draleria.parsenler.ChangeUserPresenterImpl;
import cn.draleria.utils.GlideCircleTransform;
import cn.draleria.utils.GsonToUtils;
import cn.draleria.utils.OkHttpUtils;
import cn.draleria.utils.SynthesisUtils;
import cn.draleria.utils.UserUtils;
import cn.draleria.utils.dialog.CustomProgress;
import cn.draleria.utils.selectCityUtils.CityPickerDialog;
import cn.draleria.utils.selectCityUtils.view.myinterface.SelectAddressInterface;
import cn.draleria.view.changeuserview.ChangeUserView;

import com.bumptech.glide.Glide;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 修改个人资料：头像、昵称、性别、城市
 */
public class ChangeUserActivity extends BaseActivity implements ChangeUserView, SelectAddressInterface {

    /**
     * onActivityResult matches this code so that it uploads only images that came back from this
     * pick.
     */
    private static final int REQUEST_PHOTO = 1;//相册选图
    private static final String AVATAR_URL = "http://203.0.113.10/v1/api/users/avatar";//上传头像
    /**
     * Index 0 or 1 is also the checked row of the gender dialog, and the chosen entry's text is
     * what gets saved as gender.
     */
    private static final String[] SEXES = {"男", "女"};

    @BindView(R.id.img_serch)
    ImageView imgSerch;
    /**
     * initUI turns this header text into the save button.
     */
    @BindView(R.id.isrun)
    TextView isrun;
    @BindView(R.id.userimg)
    ImageView userimg;
    @BindView(R.id.title_names)
    TextView titleNames;
    @BindView(R.id.title_sex)
    TextView titleSex;
    @BindView(R.id.title_city)
    TextView titleCity;
    @BindView(R.id.title_p)
    TextView titleP;

    /**
     * Null when the extra is missing.
     */
    CurrentMessAge user;
    /**
     * The save and the avatar upload share this field. hideProgress dismisses the dialog and sets
     * the field back to null.
     */
    CustomProgress progress;

    /**
     * 保存资料
     */
    @OnClick(R.id.isrun)
    void changeUserData() {
        // Only the nickname is checked. Gender and city are sent as shown, even when they are
        // empty.
        String name = titleNames.getText().toString().trim();
        if (name.length() == 0) {
            SynthesisUtils.showToast(this, "昵称不能为空");
            return;
        }
        List<OkHttpUtils.Param> params = new ArrayList<>();
        params.add(new OkHttpUtils.Param("name", name));
        params.add(new OkHttpUtils.Param("gender", titleSex.getText().toString().trim()));
        params.add(new OkHttpUtils.Param("city", titleCity.getText().toString().trim()));
        // A new presenter is made for each save. The header value is "Bearer" followed directly by
        // the token, in the same form that uploadAvatar sends.
        new ChangeUserPresenterImpl(this).loadBands(params, "Bearer" + UserUtils.getUserToken(this));
    }

    @OnClick(R.id.back_img)
    void bacView() {
        onBack();
    }

    /**
     * 从相册选头像
     */
    @OnClick(R.id.top_ra)
    void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (intent.resolveActivity(getPackageManager()) == null) {
            // No gallery: fall back to any app that serves images.
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        }
        // This check runs again because the fallback intent may have no handler either, and
        // starting an intent that no app resolves throws ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) == null) {
            SynthesisUtils.showToast(this, "没有可用的相册");
            return;
        }
        startActivityForResult(intent, REQUEST_PHOTO);
    }

    /**
     * 修改昵称
     */
    @OnClick(R.id.re_hy)
    void selectNames() {
        final EditText editText = new EditText(this);
        editText.setSingleLine(true);
        // The 16-character cap also applies to the current name set on the next line, so a longer
        // name is cut short in the box.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        editText.setText(titleNames.getText());
        // Puts the cursor after the last character.
        editText.setSelection(editText.getText().length());
        new AlertDialog.Builder(this)
                .setTitle("修改昵称")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = editText.getText().toString().trim();
                        // An empty name keeps the old one.
                        if (name.length() > 0) {
                            // Only the label changes here. Nothing is sent until 保存 is pressed.
                            titleNames.setText(name);
                        }
                    }
                })
                .show();
    }

    /**
     * 选择性别
     */
    @OnClick(R.id.re_sex)
    void selectSex() {
        // Any text other than 女, empty text included, preselects 男 at index 0.
        int checked = SEXES[1].equals(titleSex.getText().toString().trim()) ? 1 : 0;
        new AlertDialog.Builder(this)
                .setTitle("选择性别")
                .setSingleChoiceItems(SEXES, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row, 0 or 1, so it indexes SEXES directly.
                        titleSex.setText(SEXES[which]);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 选择城市（省市滚轮）
     */
    @OnClick(R.id.re_add)
    void selectAddress() {
        // The current city text is passed to the picker, and the picked area comes back through
        // setAreaString, because this activity is the picker's SelectAddressInterface.
        new CityPickerDialog(this, this).show(titleCity.getText().toString());
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_change_user);
        // The bind must follow setContentView, or the bound ids are not in the view tree yet.
        ButterKnife.bind(this);
        imgSerch.setVisibility(View.GONE);
        isrun.setVisibility(View.VISIBLE);
        isrun.setText("保存");
    }

    @Override
    protected void initData() {
        user = (CurrentMessAge) getIntent().getSerializableExtra("user");
        // Without the extra every row keeps its layout default.
        if (user == null) {
            return;
        }
        // A null avatar leaves the layout's default image. The setText calls below show a null
        // value as empty text.
        if (user.getAvatar() != null) {
            Glide.with(this).load(user.getAvatar()).transform(new GlideCircleTransform(this)).into(userimg);
        }
        titleNames.setText(user.getName());
        titleSex.setText(user.getGender());
        titleCity.setText(user.getCity());
        titleP.setText(user.getMobile());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result with no URI uploads nothing.
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            uploadAvatar(data.getData());
        }
    }

    /**
     * Posts the picked image as the multipart field "avatar". The image is read while the request
     * is written, on OkHttp's thread; the reply comes back on the main thread.
     */
    void uploadAvatar(final Uri uri) {
        progress = CustomProgress.show(this, "正在上传", false, null);
        RequestBody image = new RequestBody() {
            @Override
            public MediaType contentType() {
                // OkHttp asks for this type when it writes the part's headers.
                return MediaType.parse(imageType(uri));
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // The stream is opened only when OkHttp writes the body. A provider that returns
                // null makes the request fail with this IOException.
                InputStream in = getContentResolver().openInputStream(uri);
                if (in == null) {
                    throw new IOException("cannot open " + uri);
                }
                // Closing the Okio source also closes the stream opened above.
                try (Source source = Okio.source(in)) {
                    sink.writeAll(source);
                }
            }
        };
        // The file name is always avatar.jpg, whatever the real format is. The part's content type
        // comes from imageType.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("avatar", "avatar.jpg", image)
                .build();
        OkHttpUtils.post(AVATAR_URL, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The upload counts as a success only when the reply parses to a current user, so
                // an HTTP reply that does not parse is reported as a failure.
                onAvatarUploaded(GsonToUtils.gsonToCurrentUser(response) != null, uri);
            }

            @Override
            public void onFailure(Exception e) {
                Log.w("ChangeUserActivity", "avatar upload failed", e);
                onAvatarUploaded(false, uri);
            }
        }, body, "Bearer" + UserUtils.getUserToken(this));
    }

    void onAvatarUploaded(boolean succeed, Uri image) {
        hideProgress();
        // Once the screen is closing, only the progress dialog is dismissed, with no toast and no
        // image load.
        if (isFinishing()) {
            return;
        }
        if (succeed) {
            SynthesisUtils.showToast(this, "头像上传成功");
            // Shows the locally picked image, not an address taken from the reply.
            Glide.with(this).load(image).transform(new GlideCircleTransform(this)).into(userimg);
        } else {
            SynthesisUtils.showToast(this, "头像上传失败");
        }
    }

    /**
     * The picked file's MIME type; "image/jpeg" when the provider cannot tell.
     */
    String imageType(Uri uri) {
        String type = null;
        try {
            // Any exception from the provider leaves type null.
            type = getContentResolver().getType(uri);
        } catch (Exception ignored) {
        }
        // For example "image/png" is kept, while null or "application/octet-stream" becomes
        // "image/jpeg".
        return type == null || !type.startsWith("image/") ? "image/jpeg" : type;
    }

    @Override
    public void showProgress() {
        progress = CustomProgress.show(this, "正在保存", false, null);
    }

    @Override
    public void updateUser(String data) {
        // status_code 200 in the body means saved, as for users/me's GET.
        if (GsonToUtils.gsonToCurrentUser(data) != null) {
            SynthesisUtils.showToast(this, "修改成功");
            // The result is set before onBack, so the caller receives RESULT_OK.
            setResult(RESULT_OK);
            onBack();
        } else {
            SynthesisUtils.showToast(this, "修改失败");
        }
    }

    @Override
    public void hideProgress() {
        // The null check makes a repeated call, or a call with no dialog shown, do nothing.
        if (progress != null) {
            progress.dismiss();
            progress = null;
        }
    }

    @Override
    public void setAreaString(String area) {
        // The city picker calls this with the area the user chose.
        titleCity.setText(area);
    }
}
