/*
 * Drives the profile completion screen. It fills the view from the locally stored user and opens
 * pickers and dialogs for birthday, gender, industry, address and avatar. It sends each change to
 * the server through updateClient, or for the avatar through an upload followed by saveAvatar.
 * Successful replies are written back to UserStorage, and onResume reloads the cached mUser so
 * later reads see them. Each request stores its subscription in mSubscription, which dispose
 * unsubscribes, and creates a fresh RequestDelayedUtil before sending, which executeDelayed later
 * uses to hide the progress indicator.
 */
package com.dalrevex.gouliao.newsolution.ui.completeinfo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.orhanobut.logger.Logger;
import com.alrilin.shinelibrary.dialog.ChangeTimeDialog;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.crop.Crop;
import com.dalrevex.gouliao.common.service.entity.IndustyListBean;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.newsolution.base.dialog.SelectItemDialog;
import com.dalrevex.gouliao.newsolution.base.helper.QiniuHelper;
import com.dalrevex.gouliao.newsolution.base.utils.CropUtils;
import com.dalrevex.gouliao.newsolution.base.utils.RequestDelayedUtil;
import com.dalrevex.gouliao.newsolution.components.storage.AppGlobalDataStorage;
import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.db.entity.User;
import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.widget.GenderSelectDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

@PerActivity
public class CompleteInfoPresenter implements CompleteInfoContract.Presenter {
    /**
     * Display limit for the nickname; the company uses this plus 2 as its threshold but still cuts
     * to this many characters.
     */
    private final int SHOW_LIMIT = 10;
    private AppGlobalDataStorage mAppGlobalDataStorage;
    private GouLiaoApi mGouLiaoApi;
    private UserStorage mUserStorage;
    private CompleteInfoContract.View mCompleteInfoView;
    private Activity mActivity;
    /**
     * Recreated before each request; executeDelayed uses whichever instance was set last, so it
     * must exist before a reply arrives.
     */
    private RequestDelayedUtil mRequestDelayedUtil;
    /**
     * Holds only the most recent request; starting another replaces it, and dispose unsubscribes
     * just this one.
     */
    private Subscription mSubscription;
    /**
     * Snapshot of the stored user, read at construction and again in onResume; getNickName,
     * getCompany and the client id sent with every update come from it.
     */
    private User mUser;

    @Inject
    public CompleteInfoPresenter(GouLiaoApi gouLiaoApi, UserStorage userStorage,
                                 AppGlobalDataStorage appGlobalDataStorage,
                                 CompleteInfoContract.View completeInfoView,
                                 Activity activity) {
        mGouLiaoApi = gouLiaoApi;
        mUserStorage = userStorage;
        mUser = mUserStorage.getUser();
        mAppGlobalDataStorage = appGlobalDataStorage;
        mCompleteInfoView = completeInfoView;
        mActivity = activity;

        // Registers with the view so the screen can call back into this presenter.
        mCompleteInfoView.setPresenter(this);
    }

    @Override
    public void dispose() {
        // Skips the call when no request has started or the last one already finished.
        if (mSubscription != null && mSubscription.isUnsubscribed() == false) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void initCompleteInfo() {
        //1.头像
        mCompleteInfoView.setAvatar(mUser.getImg());
        //2. 昵称
        String nickName = getNickName();
        // Example: a 15-character nickname becomes its first 10 characters plus "..."; one of 10
        // or fewer is shown whole.
        if (nickName.length() > SHOW_LIMIT) {
            nickName = nickName.substring(0, SHOW_LIMIT) + "...";
        }
        mCompleteInfoView.setNickName(nickName);
        //3.性别
        if (mUser.getSex() == 0) {
            // Sex 0 shows male (男); any other value shows female (女).
            mCompleteInfoView.setGender("男");
        } else {
            mCompleteInfoView.setGender("女");
        }
        //4.年龄
        int age = DateUtils.convertAge(mUser.getAge());
        // The stored age value is what selectBirthday saves, a year-month-day string; a converted
        // result of zero or less leaves the age field untouched.
        if (age > 0) {
            String strAge = String.valueOf(age) + " 岁";
            mCompleteInfoView.setAge(strAge);
        }
        //5. 地址
        mCompleteInfoView.setAddress(mUser.getCity() + " " + mUser.getDistrict());
        //6.公司
        String company = getCompany();
        // The threshold is 12 but the cut keeps 10: a 12-character company is shown whole, and a
        // 13-character one becomes 10 characters plus "...".
        if (company.length() > SHOW_LIMIT + 2) {
            company = company.substring(0, SHOW_LIMIT) + "...";
        }
        mCompleteInfoView.setCompany(company);

        //7. 行业
        mCompleteInfoView.setIndustry(mUser.getTradeName());
        mAppGlobalDataStorage.getGlobalData("global_data_industry");
    }

    @Override
    public void selectBirthday() {
        // The helper already shows the dialog; attaching the listener afterwards works because it
        // only fires on a later tap.
        ChangeTimeDialog mChangeTimeDialog = initChangeTimeDialog();
        mChangeTimeDialog.setBirthdayListener(new ChangeTimeDialog.OnBirthListener() {
            @Override
            public void onClick(int year, String month, String day) {
                // Example: year 1995, month "03", day "07" gives "1995-03-07", sent under the age
                // key; the shown age is then redrawn from the server's reply in updateClient.
                String strDate = String.valueOf(year) + "-" + month + "-" + day;
                HashMap<GouLiaoApi.UserEnum, String> transParams = new HashMap<>();
                transParams.put(GouLiaoApi.UserEnum.age, strDate);
                updateClient("保存中...", transParams);
            }
        });
    }

    @Override
    public void selectGender() {
        // One map is shared by both buttons; put overwrites the sex key, so each request carries a
        // single entry, "0" for male or "1" for female.
        final HashMap<GouLiaoApi.UserEnum, String> transParams = new HashMap<>();
        final GenderSelectDialog selectApprovalDialog = new GenderSelectDialog(mActivity);
        selectApprovalDialog.setOnActionListener(new GenderSelectDialog.OnActionListener() {
            @Override
            public void selectorGenderMale() {
                transParams.put(GouLiaoApi.UserEnum.sex, "0");
                updateClient("保存中...", transParams);
                selectApprovalDialog.dismiss();
            }

            @Override
            public void selectorGenderFemale() {
                transParams.put(GouLiaoApi.UserEnum.sex, "1");
                updateClient("保存中...", transParams);
                selectApprovalDialog.dismiss();
            }
        });

        selectApprovalDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        // Address picker result: the view updates at once, and city and district are saved
        // together in one request.
        if (requestCode == 10001) {
            Bundle bundle = data.getExtras();
            // Without extras nothing is shown or sent.
            if (bundle != null) {
                String city = bundle.getString("EXTRA_SELECT_CITY", "");
                String county = bundle.getString("EXTRA_SELECT_COUNTY", "");
                mCompleteInfoView.setAddress(city + " " + county);
                HashMap<GouLiaoApi.UserEnum, String> transParams = new HashMap<>();
                transParams.put(GouLiaoApi.UserEnum.city, city);
                transParams.put(GouLiaoApi.UserEnum.district, county);
                updateClient("保存中...", transParams);
            }
        } else if (requestCode == 10002) {
            // Image picker result: only the first selected path is cropped, and the crop comes
            // back through the Crop.REQUEST_CROP branch.
            ArrayList<String> resultList = data.getStringArrayListExtra("select_result");
            File file = new File(resultList.get(0));
            new CropUtils()
                    .registerCrop(mActivity)
                    .beginCrop(Uri.fromFile(file));
        } else if (requestCode == Crop.REQUEST_CROP) {
            Uri uri = Crop.getOutput(data);
            String picPath = uri.getPath();
            // Shows the local crop right away; saveAvatar later replaces it with the uploaded URL.
            mCompleteInfoView.setAvatar("file:///" + picPath);
            List<String> files = new ArrayList<>();
            files.add(picPath);
            uploadAvatar(files);
        } else if (requestCode == Crop.RESULT_ERROR) {
            ToastUtils.showShort(Crop.getError(data).getMessage());
        } else if (requestCode == CompleteInfoActivity.REQUEST_UPDATE_NICK_NAME) {
            // Nickname and company are saved by another screen, so only the display is refreshed
            // here, with the same limits as initCompleteInfo (10 and 12); onResume then reloads
            // mUser so getNickName and getCompany see the new values.
            String value = data.getStringExtra("extra_update_single_data_result");
            String nickName = StringUtils.appendSuffix(value, SHOW_LIMIT);
            mCompleteInfoView.setNickName(nickName);
        } else if (requestCode == CompleteInfoActivity.REQUEST_UPDATE_COMPANY) {
            String value = data.getStringExtra("extra_update_single_data_result");
            String company = StringUtils.appendSuffix(value, SHOW_LIMIT + 2);
            mCompleteInfoView.setCompany(company);
        }
    }

    @Override
    public void selectIndustry() {

        // Hidden by the error or completion callback; a reply with a non-zero status shows no
        // dialog, and completion still hides the progress.
        mCompleteInfoView.showProgress("加载中...", true);

        mSubscription = mGouLiaoApi.findAboutUsList("3").observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<IndustyListBean>() {
            @Override
            public void call(IndustyListBean versionUpdateBean) {
                if (versionUpdateBean != null && versionUpdateBean.getStatus() == 0) {
                    List<String> industryList = new ArrayList<String>();
                    // The dialog lists each returned entry's title in the order the server sent
                    // them.
                    for (IndustyListBean.ResultObjectBean.AboutusListBean aboutusListBean : versionUpdateBean.getResultObject().getAboutusList()) {
                        industryList.add(aboutusListBean.getTitle());
                    }
                    SelectItemDialog selectItemDialog = new SelectItemDialog(mActivity);
                    selectItemDialog.setOnSelectedItemListener(new SelectItemDialog.OnSelectedItemListener() {
                        @Override
                        public void onSelectedItem(String selectedValue) {
                            HashMap<GouLiaoApi.UserEnum, String> transParams = new HashMap<>();
                            transParams.put(GouLiaoApi.UserEnum.tradeName, selectedValue);
                            updateClient("保存中...", transParams);
                            // The view is set from the choice, not from the reply; updateClient
                            // only redraws age and sex from the server.
                            mCompleteInfoView.setIndustry(selectedValue);
                        }
                    });
                    selectItemDialog.setHint("选择行业").setDataList(industryList).show();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                ToastUtils.showLong("请求失败,请稍后再试");
                mCompleteInfoView.hideProgress();
            }
        }, new Action0() {
            @Override
            public void call() {
                mCompleteInfoView.hideProgress();
            }
        });
    }

    @Override
    public String getNickName() {
        // Returns the full value from the cached user; initCompleteInfo does the shortening.
        return mUser.getUserName();
    }

    @Override
    public String getCompany() {
        return mUser.getCompanyOccupation();
    }

    @Override
    public void onResume() {
        Logger.d("获取最新的用户对象");
        // Refreshes the snapshot so values saved to storage while this screen was paused are used
        // by later reads and updates.
        mUser = mUserStorage.getUser();
    }

    //region 请求网络
    private void uploadAvatar(List<String> files) {
        Logger.d("上传用户头像");
        mCompleteInfoView.showProgress("保存中...", true);

        // Must be set here because saveAvatar's reply reaches executeDelayed, which reuses this
        // instance.
        mRequestDelayedUtil = new RequestDelayedUtil<>();
        // Upload progress is ignored; on success only the first returned URL is saved, and on
        // failure the progress indicator is hidden with no message.
        QiniuHelper.getInstance().uploadImagesByPath(files, "image", new QiniuHelper.UploadCallback() {
            @Override
            public void progress(String key, double percent) {
            }
            @Override
            public void success(String key, List<String> urls) {
                if (urls != null && urls.size() != 0) {
                    saveAvatar(urls.get(0));
                }
            }

            @Override
            public void failure(String key, String message) {
                mCompleteInfoView.hideProgress();
            }
        });

    }

    private void saveAvatar(String imageUrl) {
        // The view switches to the remote URL before the server confirms it.
        mCompleteInfoView.setAvatar(imageUrl);
        mSubscription = mGouLiaoApi.updateClient(mUser.getClientId().intValue(), "fileImg", imageUrl)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LoginUser>() {
                    @Override
                    public void call(LoginUser userData) {
                        // A null reply hides progress at once; any other reply, whatever its
                        // status, leaves hiding to executeDelayed.
                        if (userData == null) {
                            mCompleteInfoView.hideProgress();
                            mCompleteInfoView.showMessage("请求失败,请稍后再试");
                        } else {
                            executeDelayed(userData);
                            // Status 0 stores the returned client, 1 shows the server's own
                            // message, and any other value shows a generic failure.
                            switch (userData.getStatus()) {
                                case 0:
                                    LoginUser.ResultObjectEntity.ClientEntity clientEntity = userData.getResultObject().getClient();
                                    //更新用户
                                    mUserStorage.saveLoginRecord(clientEntity);
                                    break;
                                case 1:
                                    mCompleteInfoView.showMessage(userData.getInfo());
                                    break;
                                default:
                                    mCompleteInfoView.showMessage("请求失败,请稍后再试");
                                    break;
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mCompleteInfoView.hideProgress();
                        mCompleteInfoView.showMessage("请求失败,请稍后再试");
                    }
                });
    }

    private ChangeTimeDialog initChangeTimeDialog() {
        ChangeTimeDialog mChangeTimeDialog = new ChangeTimeDialog(mActivity);
        // Opens on 1990-01-01 in birthday mode and is shown before returning, so callers only need
        // to attach a listener.
        mChangeTimeDialog.setDate(1990, "01", "01");
        mChangeTimeDialog.setIsBirth(true);
        mChangeTimeDialog.hideNowDay();
        mChangeTimeDialog.show();
        return mChangeTimeDialog;
    }

    /**
     * Shared save path: it shows progress with msg and sends every key in transParams for the
     * cached client id. On a status 0 reply it stores the returned client and redraws age and sex
     * from it; callers have already put other fields on the view.
     */
    private void updateClient(String msg, final HashMap<GouLiaoApi.UserEnum, String> transParams) {
        Logger.d("保存个人信息");
        mCompleteInfoView.showProgress(msg, true);
        mRequestDelayedUtil = new RequestDelayedUtil<LoginUser>();

        mSubscription = mGouLiaoApi.updateClient(mUser.getClientId().intValue(), transParams)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LoginUser>() {
                    @Override
                    public void call(LoginUser userData) {
                        if (userData == null) {
                            mCompleteInfoView.hideProgress();
                            mCompleteInfoView.showMessage("请求失败,请稍后再试");
                        } else {
                            executeDelayed(userData);
                            switch (userData.getStatus()) {
                                case 0:
                                    LoginUser.ResultObjectEntity.ClientEntity clientEntity = userData.getResultObject().getClient();
                                    //更新用户
                                    mUserStorage.saveLoginRecord(clientEntity);
                                    //掉每个控件的设置接口
                                    //转换传入的键值对
                                    for (GouLiaoApi.UserEnum key : transParams.keySet()) {
                                        String value = transParams.get(key);
                                        Logger.d("#####update " + key + " to " + value);
                                        if (key == GouLiaoApi.UserEnum.age) {
                                            // Uses the age the server returned, not the submitted
                                            // date, so the view matches what was stored.
                                            int age = DateUtils.convertAge(clientEntity.getAge());
                                            if (age > 0) {
                                                String strAge = String.valueOf(age) + " 岁";
                                                mCompleteInfoView.setAge(strAge);
                                            }
                                        } else if (key == GouLiaoApi.UserEnum.sex) {
                                            if (clientEntity.getSex() == 0) {
                                                mCompleteInfoView.setGender("男");
                                            } else {
                                                mCompleteInfoView.setGender("女");
                                            }
                                        }
                                    }
                                    break;
                                case 1:
                                    mCompleteInfoView.showMessage(userData.getInfo());
                                    break;
                                default:
                                    mCompleteInfoView.showMessage("请求失败,请稍后再试");
                                    break;
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mCompleteInfoView.hideProgress();
                        mCompleteInfoView.showMessage("请求失败,请稍后再试");
                    }
                });
    }

    /**
     * Hides progress once the helper's timer of 1500 runs out, so the indicator stays up for that
     * time even after a fast reply; relies on the caller having created mRequestDelayedUtil.
     */
    private void executeDelayed(final LoginUser loginUserBean) {
        mRequestDelayedUtil.setDelayedExecuteUtil(new RequestDelayedUtil.IDelayedListener<LoginUser>() {
            @Override
            public void doAction(LoginUser data) {
                mCompleteInfoView.hideProgress();
            }
        });
        mRequestDelayedUtil.setDelayedTimer(1500);
        mRequestDelayedUtil.executeDelayed(loginUserBean);
    }
}
