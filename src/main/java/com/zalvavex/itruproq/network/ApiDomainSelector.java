/*
 * Finds a working API host by calling getConfig against candidate hosts one at a time, then
 * reports the outcome once through ResultCallback. selectHost makes a pool sized to the list,
 * submits the first probe and starts a thread that blocks on a one-count latch. Each HostProbe
 * points the shared ApiClient at its host; on a network failure it queues the next host in list
 * order, and a response or the end of the list counts the latch down. A successful response
 * carries an encrypted host list that replaces ApiClient's pool and is saved to MMKV. success and
 * errorMessage are shared fields written by the callbacks and read after the latch opens.
 */
package com.zalvavex.itruproq.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import android.text.TextUtils;

import com.zalvavex.itruproq.FXApp;
import com.zalvavex.itruproq.common.CollectionUtils;
import com.zalvavex.itruproq.common.MmkvHelper;
import com.zalvavex.itruproq.common.SharePreferencesUtil;
import com.zalvavex.itruproq.common.UploadReporter;
import com.zalvavex.itruproq.model.ApiBean;
import com.zalvavex.itruproq.model.AppDefaultModel;
import com.zalvavex.itruproq.model.ResponseModel;
import com.zalvavex.itruproq.popup.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiDomainSelector {
    public int threadCount = 0;
    public int hostCount = 0;
    private CountDownLatch latch;
    private ExecutorService executor;
    private List<String> hosts = new ArrayList<>();
    private String errorMessage = "";
    private boolean success;

    private ApiDomainSelector() {

    }

    public static ApiDomainSelector create() {
        return new ApiDomainSelector();
    }

    /**
     * Sends the current Unix time in seconds as the key and ignores both response and failure, so
     * it only fires the request.
     */
    private void fetchConfig() {
        long time = System.currentTimeMillis() / 1000;
        ApiClient.getInstance().getService().getConfigValue(time + "").enqueue(new Callback<ResponseModel<AppDefaultModel>>() {
            @Override
            public void onResponse(Call<ResponseModel<AppDefaultModel>> call, Response<ResponseModel<AppDefaultModel>> response) {
                response.code();
            }

            @Override
            public void onFailure(Call<ResponseModel<AppDefaultModel>> call, Throwable t) {

            }
        });
    }

    public interface ResultCallback {
        void onResult(boolean success, String errorMessage);
    }

    /**
     * The pool size equals the host count; an empty list makes newFixedThreadPool throw, and
     * nextInt(0) in selectHost would throw as well.
     */
    private void prepareExecution() {
        threadCount = hosts.size();
        hostCount = hosts.size();
        executor = Executors.newFixedThreadPool(threadCount);
        // A count of one means the first countDown from any probe releases the waiting thread.
        latch = new CountDownLatch(1);
    }

    public void selectHost(List<String> hosts, final ResultCallback callback) {
        this.hosts = hosts;
        prepareExecution();
        Random random = new Random();
        int randomIndex = random.nextInt(hosts.size());
        // With useAltIndex false, this probe reads hosts.get(0); later probes move forward from
        // there.
        executor.execute(new HostProbe(hosts, 0, randomIndex, false));
        // The wait runs on its own thread so selectHost returns at once; the callback is therefore
        // called on this background thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    latch.await();
                    if (callback != null) {
                        callback.onResult(success, errorMessage);
                    }
                    executor.shutdownNow();
                } catch (Exception e) {
                    success = false;
                    if (callback != null) {
                        if (TextUtils.isEmpty(errorMessage)) {
                            errorMessage = "系统异常，请稍后再试";
                        }
                        callback.onResult(success, errorMessage);
                    }
                }
            }
        }).start();
    }

    class HostProbe implements Runnable {
        private int index;
        private int altIndex;
        private boolean useAltIndex;
        private List<String> hosts;

        public HostProbe(List<String> hosts, int index, int altIndex, boolean useAltIndex) {
            this.hosts = hosts;
            this.index = index;
            this.useAltIndex = useAltIndex;
            this.altIndex = altIndex;
        }

        @Override
        public void run() {
            try {
                String pingHost = useAltIndex ? hosts.get(altIndex) : hosts.get(index);
                if (!pingHost.contains("http")) {
                    pingHost = "http://" + pingHost;
                }
                long startTime = System.currentTimeMillis();
                // Probes use a 2-second connect timeout and change the shared client that every
                // other caller uses.
                ApiClient.getInstance().setBaseUrl(pingHost, 2);
                ApiClient.getInstance().getService().getConfig().enqueue(new Callback<ResponseModel<AppDefaultModel>>() {
                    @Override
                    public void onResponse(Call<ResponseModel<AppDefaultModel>> call, Response<ResponseModel<AppDefaultModel>> response) {
                        // Retrofit calls onResponse for any HTTP status, so a 500 also sets
                        // success here; error responses leave body() null and simply release the
                        // latch.
                        success = true;
                        if (response.body() == null) {
                            latch.countDown();
                            return;
                        }
                        AppDefaultModel config = response.body().getData();
                        if (config != null) {
                            SharePreferencesUtil.putString("app_mail", config.getAppMail());
                            // decrypt returns null on failure, and Gson.fromJson returns null for
                            // a null string, so apiBean is then null and apis stays empty.
                            String deCode = AesCrypto.decrypt(config.getBackCom(), AesCrypto.DEFAULT_KEY);
                            LogUtil.logErrorWithTag("apiDomain", deCode);
                            Gson gson = new Gson();
                            ApiBean apiBean = gson.fromJson(deCode, new TypeToken<ApiBean>() {
                            }.getType());
                            List<String> apis = new ArrayList<>();
                            if (apiBean != null && apiBean.getApi() != null) {
                                apis.addAll(apiBean.getApi());
                            }
                            // Only a non-empty list replaces ApiClient's pool. One host is picked
                            // at random with an 8-second timeout, fetchConfig is fired against it,
                            // and the list is saved under "api_key".
                            if (CollectionUtils.isNotEmpty(apis)) {
                                ApiClient.getInstance().setHosts(apis);
                                String pingHost = apis.get(new Random().nextInt(apis.size()));
                                ApiClient.getInstance().setBaseUrl(pingHost, 8);
                                fetchConfig();
                                MmkvHelper.getInstance().putList(apis, "api_key");
                            }

                            // These protocol values are stored whether or not a host list was
                            // returned.
                            MmkvHelper.getInstance().putString("zc_key", config.getRegisterProtocol());
                            MmkvHelper.getInstance().putString("pri_key", config.getPrivacyProtocol());
                            UploadReporter.INSTANCE.reportUpload(FXApp.getInstance(), "", "起屏页getconfig接口请求成功", startTime);
                        }
                        latch.countDown();
                    }

                    @Override
                    public void onFailure(Call<ResponseModel<AppDefaultModel>> call, Throwable t) {
                        // onFailure covers network errors, not HTTP status codes. While hosts
                        // remain, the next index is tried; for example, with 3 hosts, failures at
                        // 0 and 1 lead to probes of 1 and 2, and a failure at 2 reports failure.
                        if (index < ApiDomainSelector.this.hosts.size() - 1) {
                            if (!useAltIndex) {
                                index++;
                            }
                            executor.execute(new HostProbe(ApiDomainSelector.this.hosts, index, 0, false));
                        } else {
                            UploadReporter.INSTANCE.reportUpload(FXApp.getInstance(), "", "起屏页getconfig接口请求失败", startTime);
                            errorMessage = "网络连接失败,请检查网络设置";
                            success = false;
                            latch.countDown();
                        }
                    }
                });
            } catch (Exception e) {
                // Any exception, such as an invalid URL in setBaseUrl, ends the whole selection as
                // a failure without trying the other hosts.
                success = false;
                latch.countDown();
            }
        }
    }
}
