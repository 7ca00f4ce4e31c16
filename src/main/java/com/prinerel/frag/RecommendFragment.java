/*
 * Hosts the home tab by filling the R.id.fl container with NewRecommendFragment when the cached
 * ReAppStart has no products, and with SpecialityFragment when it has at least one. onCreateView
 * shows a three-image guide dialog until the user has stepped through it once (pref "MB"). After
 * that it shows a promotion dialog built from the "URLAD" pref and a stored image, only while
 * MyApplication's dialog flag is unset. onResume reads ReAppStart from MyApplication. When that is
 * absent and tab 0 is current, NetFragment fetches it, caches it in MyApplication and chooses the
 * child fragment the same way.
 */
package com.prinerel.frag;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.prinerel.dialog.PromotionDialog;
import com.prinerel.goldserve.MainActivity;
import com.prinerel.goldserve.R;
import com.prinerel.goldserve.WebViewActivity;
import com.prinerel.mgr.BaseFragment;
import com.prinerel.mgr.MyApplication;
import com.prinerel.model.LoginModel;
import com.prinerel.model.ReAppStart;
import com.prinerel.net.NetAsyncTask;
import com.prinerel.utils.PrefUtils;
import com.prinerel.utils.Utils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendFragment extends BaseFragment {

    private View rootView;
    private Button btn;
    private ImageView iamge;
    private Fragment frameFragment;
    private NewRecommendFragment recommendFragment2;
    private SpecialityFragment specialityFragment;
    private ReAppStart appStart;
    private static final String TYPE = "a";
    private LoginModel loginInfo;
    //广告view
    private String urlAD;
    private String urlimage;
    private String urlLode;
    private String title;
    private String parameter;
    /**
     * Guide images shown in order; mbIndex, from 0 to 2, selects the one on screen.
     */
    private static int[] bit = {R.drawable.onemb,R.drawable.twomb,R.drawable.threemb};
    private String[] splits;
    private ArrayList<BaseFragment> mFragment = new ArrayList<>();
    /**
     * Copy of MyApplication's dialog flag; true means the promotion was already shown.
     */
    private Boolean getaDialog = false;
    private boolean mbShown;
    private int mbIndex=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_recommend_double, null);
        // MB defaults to true, so the guide appears until showmb stores false.
        boolean Mb = PrefUtils.getBoolean(getActivity(), "MB", true);
        if (Mb){
            showmb();
        }else {
            showDialog();
        }
        return rootView;
    }

    /**
     * Returns the ReAppStart read in the last onResume or fetched by NetFragment; it is null
     * before either has run.
     */
    public ReAppStart getReAppStart(){
        return appStart;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new child fragment replaces the one in R.id.fl on every resume, and null or empty
        // product lists both choose NewRecommendFragment. commitAllowingStateLoss does not throw
        // if the activity state was already saved.
        appStart = MyApplication.getInstance().getAppStart();
        if(appStart == null) {
            // With nothing cached, the fetch starts only while tab 0 is current; otherwise the
            // container keeps its content until a later resume.
            if (MainActivity.mCurrentIndex == 0){
                NetFragment();
            }
        }else {
            ReAppStart.Tmodel tmodel = appStart.getTmodel();
            ArrayList<ReAppStart.Tmodel.Product> products = tmodel.getProducts();
            if (products==null){
                recommendFragment2 = new NewRecommendFragment(appStart);
                FragmentManager fm2 = getFragmentManager();
                FragmentTransaction ft2 = fm2.beginTransaction();
                ft2.replace(R.id.fl, recommendFragment2);
                ft2.commitAllowingStateLoss();
            }else if (products.size() < 1) {
                recommendFragment2 = new NewRecommendFragment(appStart);
                FragmentManager fm2 = getFragmentManager();
                FragmentTransaction ft2 = fm2.beginTransaction();
                ft2.replace(R.id.fl, recommendFragment2);
                ft2.commitAllowingStateLoss();
            } else if (products.size() >= 1) {
                specialityFragment = new SpecialityFragment(appStart);
                FragmentManager fm2 = getFragmentManager();
                FragmentTransaction ft2 = fm2.beginTransaction();
                ft2.replace(R.id.fl, specialityFragment);
                ft2.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Each button tap advances one image, and a tap on the third stores MB=false and dismisses the
     * dialog. The guide therefore takes three taps: index 0 → 1 → 2 → saved and reset to 0.
     */
    private void showmb(){
        final Dialog dialog = new Dialog(getActivity(), R.style.Dialog_Fullscreen);
        View view = View.inflate(getActivity(), R.layout.dialog_view_item, null);
        dialog.setContentView(view);

         btn = (Button) view.findViewById(R.id.image_dialog_btn);
        iamge = (ImageView) view.findViewById(R.id.image_view_dialog);
        iamge.setBackgroundResource(bit[mbIndex]);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mbIndex==2) {
                    mbShown = false;
                    PrefUtils.setBoolean(getActivity(), "MB", mbShown);
                    dialog.dismiss();
                    mbIndex = 0;
                }else {
                    mbIndex++;
                }
                iamge.setBackgroundResource(bit[mbIndex]);
            }
        });
        dialog.show();
    }

    /**
     * URLAD holds fields separated by ';': the image path, then an optional link, then an optional
     * parameter. With only the image, the confirm button does nothing because urlLode stays empty.
     */
    private void showDialog(){
        urlAD = PrefUtils.getString(getActivity(),"URLAD","");
        if (!TextUtils.isEmpty(urlAD)){
            splits = urlAD.split(";");
            urlimage=splits[0];
            if (splits.length==2){
                urlLode=splits[1];
            }else if (splits.length==3){
                urlLode=splits[1];
                parameter=splits[2];
            }

            File file = Utils.getFile(getActivity(), urlimage);
            title = PrefUtils.getString(getActivity(), "title", "");
            if (MyApplication.getInstance().getaDialog()!=null){
                getaDialog=MyApplication.getInstance().getaDialog();
            }
            // Shown only if the image file exists and the flag is unset; the flag is set before
            // showing, so later calls see it set and skip the dialog.
            if (file.exists()&&!(getaDialog)){
                MyApplication.getInstance().setaDialog(true);
                Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath());
                PromotionDialog dialog = new PromotionDialog(getActivity(), bm, new PromotionDialog.IGuessClick() {
                    @Override
                    public void onClickConfirm() {
                        if (!TextUtils.isEmpty(urlLode)){
                            Log.e("TAG","TAGGGGGGGGGGGGGG");
                            Intent intent=new Intent();
                            intent.setClass(getActivity(),WebViewActivity.class);
                            intent.putExtra("url",urlLode);
                            intent.putExtra("title",title);
                            // The parameter is passed only when the pref had all three fields.
                            if (splits.length==3){
                                intent.putExtra("parameter",parameter);
                            }
                            startActivity(intent);
                        }
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Builds the request from Utils.getJson() with appType and the logged-in mobile (empty when
     * nobody is logged in) and loads ReAppStart. A failure is ignored and leaves the container as
     * it was.
     */
    public void NetFragment(){
        // 判断登录
        loginInfo = MyApplication.getInstance().getLoginInfo();

        JSONObject json = Utils.getJson();
        if (loginInfo == null) {
            try {
                json.put("mobile", "");
                json.put("appType", TYPE);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } else {
            try {
                json.put("appType", TYPE);
                json.put("mobile", loginInfo.getMobile());
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

        }
        NetAsyncTask netAsyncTask = new NetAsyncTask(getActivity(),
                ReAppStart.class, new NetAsyncTask.AsyncThreadInter() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onExecuteOK(Object result) {

                appStart = (ReAppStart) result;
                ReAppStart.Tmodel tmodel = appStart.getTmodel();
                // Caching here lets the next onResume and NewRecommendFragment's no-argument
                // constructor reuse this result without a new request.
                MyApplication.getInstance().setAppStart(appStart);
                ArrayList<ReAppStart.Tmodel.Product> products = tmodel.getProducts();
                // This makes the same choice as onResume. commitAllowingStateLoss keeps a result
                // that arrives after the activity state was saved from throwing.
                if (products==null){
                    recommendFragment2 = new NewRecommendFragment(appStart);
                    FragmentManager fm2 = getFragmentManager();
                    FragmentTransaction ft2 = fm2.beginTransaction();
                    ft2.replace(R.id.fl, recommendFragment2);
                    ft2.commitAllowingStateLoss();
                }else if (products.size() < 1) {
                    recommendFragment2 = new NewRecommendFragment(appStart);
                    FragmentManager fm2 = getFragmentManager();
                    FragmentTransaction ft2 = fm2.beginTransaction();
                    ft2.replace(R.id.fl, recommendFragment2);
                    ft2.commitAllowingStateLoss();
                } else if (products.size() >= 1) {
                    specialityFragment = new SpecialityFragment(appStart);
                    FragmentManager fm2 = getFragmentManager();
                    FragmentTransaction ft2 = fm2.beginTransaction();
                    ft2.replace(R.id.fl, specialityFragment);
                    ft2.commitAllowingStateLoss();
                }
            }

            @Override
            public void onExecuteFail(String exceptionString) {

            }

        }, json.toString(), false);
        netAsyncTask.execute(new String[]{"ReAppStart"});
    }
}
