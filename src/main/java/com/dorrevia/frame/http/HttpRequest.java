/*
 * Wraps one OkGo call. The constructor stamps a tag from the current time, logs the URL with its
 * text parameters, and keeps the params, context, model class and response type. execute or
 * executeAsync picks the GET or POST builder, optionally shows a loading dialog whose dismissal
 * cancels calls with that tag, and starts the call through one of four adapters chosen by
 * ResponseType. Each adapter funnels into the private onSuccess or onError, which dismiss the
 * dialog and forward to the ResultCallback only when both context and callback are non-null.
 * Setters must run before execute, because the builders read the fields at that point.
 */
package com.dorrevia.frame.http;

import android.content.Context;
import android.content.DialogInterface;

import okhttp3.Call;
import okhttp3.Response;

import com.dorrevia.frame.models.JsonModel;
import com.dorrevia.frame.utils.FileUtils;
import com.dorrevia.frame.utils.LoadingDialog;
import com.dorrevia.frame.utils.Logger;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequest {

    private Context context;
    /**
     * Instantiated by ListCallback and ModelCallback for LIST and MODEL responses.
     */
    private Class<? extends JsonModel> modelClass;
    private HttpParams params;
    /**
     * OkGo tag set on the built request; the dialog's dismiss listener cancels by this value.
     */
    private Object requestTag;
    private ResultCallback callback;
    /**
     * When true, JSON responses must pass isSuccess before they reach the callback.
     */
    private boolean checkResponse = true;

    /**
     * Together with cacheDir, passed to FileCallback; used only for FILE responses.
     */
    private String fileName;
    private String cacheDir;
    /**
     * The last built requests, kept so the public builders can return them.
     */
    private com.lzy.okgo.request.PostRequest postRequest;
    private com.lzy.okgo.request.GetRequest request;

    private boolean enabled = true;
    /**
     * Applied to every built request.
     */
    private com.lzy.okgo.cache.CacheMode cacheMode = com.lzy.okgo.cache.CacheMode.NO_CACHE;
    private ResponseType responseType = ResponseType.JSON;

    //默认的
    private HttpMethod method = HttpMethod.POST;

    private boolean showDialog = false;
    private boolean cancelOnTouchOutside = true;
    private String loadingMessage = "正在获取数据...";
    private boolean cancelable = true;
    /**
     * Upload progress replaces the dialog text only when enabled. Download progress is on by
     * default and reported only for FILE responses.
     */
    private boolean showUploadProgress = false;
    private boolean showDownloadProgress = true;
    private LoadingDialog dialog;

    public HttpRequest(HttpParams params, Context context, Class<? extends JsonModel> modelClass,
                       ResponseType responseType) {
        super();
        this.context = context;
        // The millisecond timestamp serves as the request tag.
        this.requestTag = System.currentTimeMillis();
        this.responseType = responseType;
        this.modelClass = modelClass;
        this.params = params;
        // Default download directory, which setCacheDir can replace before execute.
        cacheDir = FileUtils.getAppDirWithSlash(context);
        // Logging happens here, so parameters added to params afterwards are sent but do not
        // appear in this line.
        logParams(params);
    }

    private void logParams(HttpParams params) {
        // 获取所有参数
        String url = params.getUrl();
        Map<String, Object> map = params.getParams();
        // Without text parameters, the bare URL is logged.
        if (map != null && map.size() != 0) {
            StringBuffer buffer = new StringBuffer();
            buffer.append(url);
            // Joins with ? or & depending on whether a query already exists. For example, a/b with
            // k=v becomes a/b?k=v& and then a/b?k=v after the trailing & is stripped; keys follow
            // HashMap order.
            if (StringUtils.contains(url, "?") == false)
                buffer.append("?");
            else
                buffer.append("&");
            for (String key : map.keySet()) {
                Object value = map.get(key);
                buffer.append(key + "=" + value + "&");
            }
            url = buffer.toString();

            if (StringUtils.endsWith(url, "&"))
                url = StringUtils.removeEnd(url, "&");
        }
        Logger.log("xxxHttpManage", url);
    }

    public HttpRequest setCheckResponse(boolean checkResponse) {
        this.checkResponse = checkResponse;
        return this;
    }

    public HttpRequest setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    /**
     * 下载的路径
     */
    public HttpRequest setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
        return this;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * 设置callback并发送请求，结果在callback回调
     */
    public HttpRequest executeAsync(ResultCallback callback) {
        // Stored before dispatch, because the adapters read the callback only when results arrive.
        this.callback = callback;
        dispatch();
        return this;
    }

    /**
     * 使用已设置的callback发送请求
     */
    public HttpRequest execute() {
        // Relies on setCallback having been called. Without a callback, results are logged and
        // dropped.
        dispatch();
        return this;
    }

    private void dispatch() {
        // 根据请求方式判断是POST还是GET
        if (method == HttpMethod.GET) {
            buildGetRequest();
        } else {
            buildPostRequest();
        }
    }


    /**
     * GET请求
     */
    public com.lzy.okgo.request.GetRequest buildGetRequest() {
        // The dialog is created before the request so its dismiss listener is already in place.
        if (showDialog) {
            showDialog();
        }
        // Building the request does not send it; the execute call inside the chosen apply method
        // does. A null responseType matches no branch, so nothing is sent.
        request = com.lzy.okgo.OkGo.get( params.getUrl()).params(params.getOkParams()).tag(requestTag).cacheMode(cacheMode);
        if (responseType == ResponseType.JSON) {
            applyJsonCallback(request);
        } else if (responseType == ResponseType.MODEL) {
            applyModelCallback(request);
        } else if (responseType == ResponseType.LIST) {
            applyListCallback(request);
        } else if (responseType == ResponseType.FILE) {
            applyFileCallback(request);
        }

        return request;
    }

    /**
     * POST请求
     */
    public com.lzy.okgo.request.PostRequest buildPostRequest() {
        if (showDialog) {
            showDialog();
        }
        postRequest = com.lzy.okgo.OkGo.post(params.getUrl()).params(params.getOkParams()).tag(requestTag).cacheMode(cacheMode);
        if (responseType == ResponseType.JSON) {
            applyJsonCallback(postRequest);
        } else if (responseType == ResponseType.MODEL) {
            applyModelCallback(postRequest);
        } else if (responseType == ResponseType.LIST) {
            applyListCallback(postRequest);
        } else if (responseType == ResponseType.FILE) {
            applyFileCallback(postRequest);
        }

        return postRequest;
    }

    /**
     * Passes the list parsed by ListCallback straight to onSuccess.
     */
    private void applyListCallback(com.lzy.okgo.request.BaseRequest request2) {
        request2.execute(new ListCallback(modelClass) {
            @Override
            public void onSuccess(List list, Call call, Response response) {
                HttpRequest.this.onSuccess(list);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                HttpRequest.this.onError(e);
            }

            @Override
            public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                if (dialog != null && showUploadProgress) {
                    // progress is a fraction from 0 to 1; for example, 0.457 shows 45%.
                    dialog.setMessage("已上传:" + (int) (progress * 100) + "%");
                }
            }
        });
    }

    private void applyFileCallback(com.lzy.okgo.request.BaseRequest request2) {
        // Downloads into cacheDir under fileName.
        request2.execute(new com.lzy.okgo.callback.FileCallback(cacheDir, fileName) {
            @Override
            public void onSuccess(File file, Call call, Response response) {
                HttpRequest.this.onSuccess(file);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                HttpRequest.this.onError(e);
            }

            @Override
            public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                if (dialog != null && showUploadProgress) {
                    dialog.setMessage("已上传:" + (int) (progress * 100) + "%");
                }
            }

            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                // Download progress uses the same percentage formula as upload.
                if (dialog != null && showDownloadProgress) {
                    dialog.setMessage("已下载:" + (int) (progress * 100) + "%");
                }
            }
        });
    }

    private void applyModelCallback(com.lzy.okgo.request.BaseRequest request2) {
        request2.execute(new ModelCallback(modelClass) {
            @Override
            public void onSuccess(Object object, Call call, Response response) {
                HttpRequest.this.onSuccess(object);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                HttpRequest.this.onError(e);
            }

            @Override
            public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                if (dialog != null && showUploadProgress) {
                    dialog.setMessage("已上传:" + (int) (progress * 100) + "%");
                }
            }
        });
    }

    /**
     * Delivers the raw body string, after the optional check.
     */
    private void applyJsonCallback(com.lzy.okgo.request.BaseRequest request2) {
        request2.execute(new com.lzy.okgo.callback.StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A response that fails isSuccess has already been routed to onError inside it, so
                // the callback gets only one of the two calls.
                if (isSuccess(s))
                    HttpRequest.this.onSuccess(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                HttpRequest.this.onError(e);
            }

            @Override
            public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                if (dialog != null && showUploadProgress) {
                    dialog.setMessage("已上传:" + (int) (progress * 100) + "%");
                }
            }
        });
    }

    private void onError(Exception e) {
        Logger.log("xxxHttpManage", "error: " +
                params.getUrl() + "\n" + e.getMessage());
        // Dismissing also fires the listener that calls cancelTag for this request's tag.
        if (dialog != null)
            dialog.dismiss();
        // A null context suppresses the callback even when one is set.
        if (context != null && callback != null) {
            // Exceptions whose message contains "Failed to connect to" are replaced with a
            // network-check message; all others pass through unchanged.
            if (e.getMessage() != null && e.getMessage().contains("Failed to connect to"))
                callback.onError(new Exception("链接不上服务器,请检查网络"));
            else
                callback.onError(e);
        }
    }

    private void onSuccess(Object object) {
        // Logs buildUrl, which reads the OkGo URL parameters rather than the logging map.
        Logger.log("xxxHttpManage", "success: " + buildUrl());
        if (dialog != null)
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        if (context != null && callback != null)
            callback.onSuccess(object);
    }

    /**
     * 是否成功
     */
    private boolean isSuccess(String s) {
        boolean isSuccess = true;
        // With checking off, every string counts as success, including an empty one.
        if (checkResponse) {
            isSuccess = true;
            if (StringUtils.isNotBlank(s)) {
                try {
                    // Expects {"error":{"errorCode":N,"errorMessage":M}}. A missing object or
                    // field throws JSONException and counts as failure. For example, errorCode 3
                    // with message m calls onError with m and returns false.
                    JSONObject jsonObject = new JSONObject(s).getJSONObject("error");
                    int code = jsonObject.getInt("errorCode");
                    String message = jsonObject.getString("errorMessage");
                    if (code != 0) {
                        isSuccess = false;
                        onError(new RuntimeException(message));
                    }

                } catch (JSONException e) {
                    isSuccess = false;
                    onError(new RuntimeException(e.getMessage()));
                }
            } else {
                // A blank body counts as failure and is reported as a connection error.
                isSuccess = false;
                onError(new RuntimeException("链接不上服务器"));
            }
        }
        return isSuccess;
    }

    /**
     * 构建完整的url
     */
    public String buildUrl() {
        String url = params.getUrl();
        // Appends each key with & (including the first) and only its first value; for example, URL
        // a with k=[v,w] gives a&k=v.
        for (Map.Entry<String, List<String>> entry : params.getOkParams().urlParamsMap
                .entrySet()) {
            url += "&" + entry.getKey() + "=" + entry.getValue().get(0);
        }
        return url;
    }

    public HttpRequest setShowDownloadProgress(boolean showDownloadProgress) {
        this.showDownloadProgress = showDownloadProgress;
        return this;
    }

    public HttpRequest setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        return this;
    }

    public HttpRequest setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
        return this;
    }

    public HttpRequest setLoadingMessage(String loadingMessage) {
        this.loadingMessage = loadingMessage;
        return this;
    }

    /**
     * 风火轮 加载框弹出，关闭时取消请求
     */
    private LoadingDialog showDialog() {
        try {
            // Assigned to the field so the progress callbacks and onSuccess/onError can update and
            // dismiss it. If showLoading throws, the exception is printed and the field keeps
            // whatever value it had.
            dialog = LoadingDialog.showLoading(context, loadingMessage, true, null);
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
            dialog.setCancelable(cancelable);
            // Any dismissal cancels every OkGo call carrying this tag: a user cancel, a touch
            // outside, or the dismiss in onSuccess or onError.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    try {
                        com.lzy.okgo.OkGo.getInstance().cancelTag(requestTag);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


        return dialog;
    }
}
