/*
 * Shows a list of web pages in a RecyclerView that is fed by a network view model's LiveData. On
 * view creation it gets both view models, attaches an empty adapter, registers observers, then
 * runs a first load. onResume loads again with forceRefresh set, which also clears a web-view
 * adapter cache. A load shows the loading views only when a network is available, yet always asks
 * for the web list. The response observer hides those views and then either fills the adapter or
 * shows a toast; a second observer drives the same views from another view model's loading flag.
 */
package app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.NetworkChecker;
import app.bridge.WebViewCacheManager;
import app.network.viewmodel.HomeViewModel;
import app.network.viewmodel.NetworkViewModel;
import app.webpages.WebPageAdapter;

import com.bravezo.zytb.databinding.FragmentHomeBinding;
import com.bravezo.zytb.network.model.ApiResponse;
import com.bravezo.zytb.network.model.WebListResponse;
import com.bravezo.zytb.ui.activity.TestActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HomeFragment extends Fragment
{

    /**
     * Valid only between onCreateView and onDestroyView; read it through getBinding, which throws
     * NullPointerException outside that window.
     */
    public FragmentHomeBinding binding;
    /**
     * Recreated with an empty list on each onViewCreated; the response observer replaces its
     * items, and onDestroyView releases its web views.
     */
    public WebPageAdapter adapter;
    /**
     * Both view models come from ViewModelProvider(this), so they are kept in this fragment's
     * ViewModelStore and outlive a single view.
     */
    public HomeViewModel homeViewModel;
    public NetworkViewModel networkViewModel;

    public HomeFragment(){
        super();
    }

    public final void setupRecyclerView(){
        RecyclerView recyclerView = getBinding().recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view,savedInstanceState);


        //====初始化ViewModel====
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        // Both view models must exist before observeViewModels and the first load, which read
        // them.
        networkViewModel = new ViewModelProvider(this).get(NetworkViewModel.class);

        //====初始化适配器=====
        adapter = new WebPageAdapter(CollectionsKt.emptyList());
        // Must come after the adapter is created, because setupRecyclerView attaches whatever the
        // adapter field holds at this moment.
        setupRecyclerView();

        //====观察LiveData=====
        observeViewModels();

        //====请求数据====
        refreshDataDefault(this, false, 1, null);
        // The button opens TestActivity through the static onTestButtonClick.
        getBinding().idBtn1.setOnClickListener(view1 -> {
            onTestButtonClick(this, view1);
        });
    }

    //reserved 的第 0 位为 1 时使用默认值 false
    public static void refreshDataDefault(HomeFragment fragment, boolean forceRefresh, int reserved, Object obj){
        // With reserved = 1, as passed from onViewCreated, this always runs loadData(false)
        // whatever forceRefresh holds.
        fragment.loadData((reserved & 1) != 0 ? false : forceRefresh);
    }

    public final FragmentHomeBinding getBinding(){
        return Objects.requireNonNull(binding);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Also runs on the first resume right after onViewCreated, so the list is fetched twice on
        // first display, the second time with the web-view cache cleared.
        loadData(true);
    }

    /**
     * With a network, it shows both loading views and, only when forceRefresh is true, clears the
     * web-view adapter cache before fetching. Without a network it still fetches but touches
     * neither the views nor the cache. Results arrive only through the LiveData observed in
     * observeViewModels.
     */
    public final void loadData(boolean forceRefresh){
        //检查是否有网络连接
        if(NetworkChecker.INSTANCE.isNetworkAvailable(requireContext())){
            //有网络
            getBinding().progressBar.setVisibility(View.VISIBLE);
            getBinding().idLlLoading.setVisibility(View.VISIBLE);

            //如果是强制刷新，清空缓存
            if(forceRefresh){
                WebViewCacheManager.INSTANCE.clearWebViewAdapterCache();
            }
            networkViewModel.fetchWebList();
        }else{
            //没有网络，同样请求数据
            networkViewModel.fetchWebList();
        }
    }

    /**
     * Registers two observers on the view lifecycle owner, so they are removed when the view is
     * destroyed and added again on the next onViewCreated. Each Lambda is wrapped in
     * FunctionObserver to become an Observer.
     */
    public final void observeViewModels(){
        LiveData<ApiResponse<WebListResponse>> responseLiveData = networkViewModel.getWebList();
        // A Lambda of arity 1 whose invoke casts the value to ApiResponse and returns Unit, as a
        // Kotlin function would.
        final class ApiResponseObserver extends Lambda implements Function1 {
            public ApiResponseObserver()
            {
                super(1);
            }

            /**
             * Every response first hides the loading views. Success with non-null data replaces
             * the adapter items and shows a toast if the list is empty. A failure, or success with
             * null data, shows a fixed prefix plus the message; a null message is appended as the
             * text null.
             */
            private void handleResponse(ApiResponse<WebListResponse> response){
                //隐藏加载指示器
                getBinding().progressBar.setVisibility(View.GONE);
                getBinding().idLlLoading.setVisibility(View.GONE);

                if (response.isSuccess() && response.getData() != null){
                    //更新RecyclerView数据
                    adapter.setItems(response.getData().getList());

                    //列表为空时提示
                    if(response.getData().getList().isEmpty()){
                        Toast.makeText(requireContext(), "没有可显示的内容", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    //显示错误信息
                    String errMsg = "获取数据失败: " + response.getMessage();
                    Toast.makeText(requireContext(),errMsg,Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public Object invoke(Object o)
            {
                handleResponse((ApiResponse) o);
                return Unit.INSTANCE;
            }
        }

        ApiResponseObserver responseObserver = new ApiResponseObserver();
        // Tying the observer to the view's lifecycle means updates stop while no view exists,
        // which keeps getBinding from being called after onDestroyView.
        responseLiveData.observe(getViewLifecycleOwner(),new FunctionObserver(responseObserver));

        //观察加载状态
        final class LoadingStateObserver extends Lambda implements Function1{
            public LoadingStateObserver()
            {
                super(1);
            }
            /**
             * Unboxes the flag, so a null value would throw; true shows both views and false hides
             * them.
             */
            private void updateLoadingState(Boolean isLoading){
                getBinding().progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
                getBinding().idLlLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            }
            @Override
            public Object invoke(Object o)
            {
                updateLoadingState((Boolean)o);
                return Unit.INSTANCE;
            }
        }
        LoadingStateObserver loadingStateObserver = new LoadingStateObserver();
        // The loading flag comes from homeViewModel while data comes from networkViewModel; both
        // observers write the same two views, so the latest update decides what is shown.
        homeViewModel.getLoading().observe(getViewLifecycleOwner(),new FunctionObserver(loadingStateObserver));
    }

    @Override
    public void onDestroyView(){
        // Web views are released while the adapter is still reachable, before the binding is
        // dropped and the superclass is told.
        adapter.releaseWebViews();

        // After this, getBinding throws until onCreateView inflates a new binding.
        binding = null;
        super.onDestroyView();
    }

    public static final void onTestButtonClick(final HomeFragment fragment,View view){
        fragment.startActivity(new Intent(fragment.requireContext(), TestActivity.class));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // root view.
        binding = FragmentHomeBinding.inflate(inflater,container,false);
        return getBinding().getRoot();
    }

}
