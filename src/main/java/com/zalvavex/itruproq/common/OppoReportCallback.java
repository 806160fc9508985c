/*
 * Retrofit callback for reportOppo uploads that ignores both the response and any failure, so each
 * report is fire-and-forget.
 */
package com.zalvavex.itruproq.common;

import com.zalvavex.itruproq.model.ResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// 上报结果不做处理
public final class OppoReportCallback implements Callback<ResponseModel<?>> {
    OppoReportCallback() {
    }

    @Override
    public void onResponse(Call<ResponseModel<?>> call, Response<ResponseModel<?>> response) {
    }

    @Override
    public void onFailure(Call<ResponseModel<?>> call, Throwable t) {
    }
}
