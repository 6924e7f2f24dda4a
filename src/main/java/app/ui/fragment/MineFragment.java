/*
 * Builds a profile screen that shows the stored user's name and phone, or default strings when the
 * user is not logged in, and binds each menu row to an action. The rows open in-app web pages for
 * the privacy policy and user agreement, the about and settings screens, a customer-service link,
 * a share chooser, and an app-market rating page with a web fallback. The actions are static
 * methods that take the fragment and are wired up by bindClickListeners. The binding exists only
 * from onCreateView to onDestroyView.
 */
package app.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.bridge.UserPrefs;
import app.bridge.DeviceInfo;
import app.network.viewmodel.MineViewModel;

import com.bravezo.zytb.R;
import com.bravezo.zytb.databinding.FragmentMineBinding;
import com.bravezo.zytb.ui.activity.AboutUsActivity;
import com.bravezo.zytb.ui.activity.NormalWebActivity;
import com.bravezo.zytb.ui.activity.SettingsActivity;

import java.util.Objects;

public final class MineFragment extends Fragment{

    /**
     * Set in onCreateView and cleared in onDestroyView; getBinding throws NullPointerException
     * when it is null.
     */
    public FragmentMineBinding binding;

    public final FragmentMineBinding getBinding(){
        return Objects.requireNonNull(binding);
    }
    public MineViewModel viewModel;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = new ViewModelProvider(this).get(MineViewModel.class);
        // Both of these steps go through getBinding, which works here because onCreateView has
        // already inflated the binding.
        updateUserInfo();
        bindClickListeners();
        setupEmptyHandlers();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.binding = FragmentMineBinding.inflate(inflater,container,false);
        return getBinding().getRoot();
    }

    /**
     * NormalWebActivity receives the page address under the key nwa_url and the page title under
     * nwa_name.
     */
    public static final void onPrivacyClick(final MineFragment fragment,View view){
        Intent intent = new Intent(fragment.requireActivity(),
                NormalWebActivity.class);
        intent.putExtra("nwa_url", DeviceInfo.INSTANCE.getPrivacyPolicyUrl());
        intent.putExtra("nwa_name", "隐私协议");
        fragment.startActivity(intent);
    }

    /**
     * Uses the same nwa_url and nwa_name keys as the privacy page, with the user-agreement
     * address.
     */
    public static final void onUserAgreementClick(final MineFragment fragment,View view){
        Intent intent = new Intent(fragment.requireActivity(),
                NormalWebActivity.class);
        intent.putExtra("nwa_url", DeviceInfo.INSTANCE.getUserAgreementUrl());
        intent.putExtra("nwa_name", "用户协议");
        fragment.startActivity(intent);
    }

    public static final void onUserInfoClick(View view){
    }

    public static final void onAboutUsClick(final MineFragment fragment,View view){
        Intent intent = new Intent(fragment.requireActivity(),
                AboutUsActivity.class);
        fragment.startActivity(intent);
    }

    /**
     * Builds an implicit ACTION_VIEW intent, so the system chooses the handler; if no app can
     * handle the address, startActivity throws ActivityNotFoundException.
     */
    public static final void onContactClick(final MineFragment fragment,View view){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(DeviceInfo.INSTANCE.getCustomerServiceUrl()));
        fragment.startActivity(intent);
    }

    /**
     * Sends a fixed text/plain message through a system chooser with a fixed title, so the user
     * picks the target app.
     */
    public static final void onShareClick(final MineFragment fragment,View view){
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT,"高考志愿填报助手，助力你的大学梦想：https://example.com/download");
        share.setType("text/plain");
        fragment.startActivity(Intent.createChooser(share,"分享到"));
    }

    /**
     * Tries a market: address built from this app's package name first. If starting it throws any
     * exception, for example because no store app handles the scheme, it opens a fixed web address
     * instead. Only the market intent gets FLAG_ACTIVITY_NEW_TASK.
     */
    public static final void onRateClick(final MineFragment fragment,View view){
        try {
            Uri uri = Uri.parse("market://details?id=" + fragment.requireActivity().getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.startActivity(goToMarket);
        } catch (Exception e) {
            Uri fallbackUri = Uri.parse("http://example.com/app");
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, fallbackUri));
        }
    }

    public static final void onSettingsClick(final MineFragment fragment,View view){
        fragment.startActivity(new Intent(fragment.requireContext(), SettingsActivity.class));
    }

    /**
     * Each row forwards to its static handler together with this fragment; this must run after the
     * binding exists.
     */
    public final void bindClickListeners(){
        //隐私政策
        getBinding().itemysxy.setOnClickListener(view -> onPrivacyClick(this,view));

        //用户协议
        getBinding().itemyhxy.setOnClickListener(view -> onUserAgreementClick(this,view));

        //用户信息（无操作）
        getBinding().layoutUserInfo.setOnClickListener(view -> onUserInfoClick(view));

        //关于我们
        getBinding().itemAboutUs.setOnClickListener(view -> onAboutUsClick(this,view));

        //联系客服
        getBinding().itemContactService.setOnClickListener(view -> onContactClick(this,view));

        //分享APP
        getBinding().itemShare.setOnClickListener(view -> onShareClick(this,view));

        //去应用市场评分
        getBinding().itemRate.setOnClickListener(view -> onRateClick(this,view));

        //设置
        getBinding().itemSettings.setOnClickListener(view -> onSettingsClick(this,view));
    }

    /**
     * For a logged-in user the name is a fixed prefix plus the phone from index 7 onward; a phone
     * of 12345678901 gives 8901 after the prefix. A phone shorter than 7 characters makes
     * substring throw StringIndexOutOfBoundsException. Otherwise both fields show string
     * resources.
     */
    private void updateUserInfo(){
        if(UserPrefs.INSTANCE.isLoggedIn()){
            getBinding().tvUserName.setText("用户" + UserPrefs.INSTANCE.getPhone().substring(7));
            getBinding().tvUserPhone.setText(UserPrefs.INSTANCE.getPhone());
        }else{
            getBinding().tvUserName.setText(getString(R.string.defaultUserName));
            getBinding().tvUserPhone.setText(getString(R.string.defaultUserPhone));
        }
    }

    @Override
    public void onDestroyView() {
        // The superclass call comes before the binding is cleared, the reverse of the order in
        // HomeFragment; nothing between them touches the binding.
        super.onDestroyView();
        binding = null;
    }

    private void setupEmptyHandlers(){

    }
}
