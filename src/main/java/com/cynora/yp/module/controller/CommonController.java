/*
 * Wraps the shared HttpRequest singleton with app-level request helpers. Each helper builds the
 * request (usually a map holding the current user's key), shows or dismisses a shared progress
 * dialog, and hands the caller's ResponseListener an anonymous listener. That listener forwards or
 * filters each callback and shows toasts for failures. The generic get and PostMap helpers relay
 * the raw callbacks, while the endpoint helpers decide per endpoint whether the caller sees every
 * result, only success, or nothing but a toast.
 */
package com.cynora.yp.module.controller;

import android.content.Context;

import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.PagerParams;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.Tag;
import com.cynora.yp.bean.UserInfo;
import com.cynora.yp.module.widget.ProgressDialogCustom;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.api.HttpRequest;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Instances come either from the public constructor or from the cached one in getInstance. Each
 * instance owns one dialog that all of its helpers share.
 */
public class CommonController {
	/**
	 * Supplies the string resources and the toast host for every callback, so it must stay valid
	 * for as long as responses can arrive.
	 */
	private Context context;
	/**
	 * One dialog per instance, shown by several helpers and dismissed in their onFinish callbacks.
	 * Overlapping requests therefore share it, and the first request to finish hides it for all of
	 * them.
	 */
	private ProgressDialogCustom progressDialog;
	/**
	 * Lazily filled by getInstance and never reset within this class.
	 */
	private static CommonController instance;

	public CommonController(Context context) {
		this.context = context;
		progressDialog = new ProgressDialogCustom(context);
	}

	/**
	 * Only the first call's context is used. Later calls ignore their argument and return the
	 * cached instance, so its toasts and dialog stay bound to that first context.
	 */
	public static CommonController getInstance(Context context) {
		if (instance == null) {
			instance = new CommonController(context);
		}
		return instance;
	}
	/**
	 * Relays the success and error callbacks to the caller but never calls the caller's onFinish.
	 * The two-argument overload below does call it.
	 */
	public void get(final API api, final ResponseListener responseListener) {
		HttpRequest.getInstance().get(api, new ResponseListener() {

			@Override
			public void onResponse(RequestResult requestResult) {
				super.onResponse(requestResult);
				responseListener.onResponse(requestResult);
			}

			@Override
			public void onErrorResponse() {
				super.onErrorResponse();
				responseListener.onErrorResponse();
				// The toast runs after the caller's onErrorResponse, so a caller that also shows a
				// message will see both.
				ToastUtils.show(context,
						context.getResources().getString(R.string.request_error));
			}


			@Override
			public void onResponse(Object object) {
				super.onResponse(object);
				responseListener.onResponse(object);
				// This branch shows the request_error toast even though it also forwards the
				// object to the caller.
				ToastUtils.show(context,
						context.getResources().getString(R.string.request_error));
			}
		});
	}
	/**
	 * Every branch forwards the outcome first and then calls the caller's onFinish, so callers can
	 * clean up in one place whatever the result.
	 */
	public void get(final API api, final String param,
			final ResponseListener responseListener) {
		HttpRequest.getInstance().get(api, param, new ResponseListener() {
			@Override
			public void onResponse(RequestResult requestResult) {
				super.onResponse(requestResult);
				responseListener.onResponse(requestResult);
				responseListener.onFinish();
			}

			@Override
			public void onResponse(JSONObject jsonObject) {
				super.onResponse(jsonObject);
				responseListener.onResponse(jsonObject);
				responseListener.onFinish();
			}

			@Override
			public void onErrorResponse() {
				super.onErrorResponse();
				responseListener.onErrorResponse();
				responseListener.onFinish();
				ToastUtils.show(context,
						context.getResources().getString(R.string.request_error));
			}


			@Override
			public void onResponse(Object object) {
				super.onResponse(object);
				responseListener.onResponse(object);
				responseListener.onFinish();
				ToastUtils.show(context,
						context.getResources().getString(R.string.request_error));
			}
		});
	}

	/**
	 * Same relaying pattern as the get overload with a param, but the map is sent as a POST body.
	 * Each outcome is followed by the caller's onFinish, and errors add a toast.
	 */
	public void PostMap(API api, Map<String, Object> map,
			final ResponseListener responseListener) {
		HttpRequest.getInstance().post(api, map, new ResponseListener() {
			@Override
			public void onResponse(RequestResult requestResult) {
				super.onResponse(requestResult);
				responseListener.onResponse(requestResult);
				responseListener.onFinish();
			}

			@Override
			public void onResponse(JSONObject jsonObject) {
				super.onResponse(jsonObject);
				responseListener.onResponse(jsonObject);
				responseListener.onFinish();
			}

			@Override
			public void onErrorResponse() {
				super.onErrorResponse();
				responseListener.onErrorResponse();
				responseListener.onFinish();
				ToastUtils.show(context,
						context.getResources().getString(R.string.request_error));
			}

			@Override
			public void onResponse(Object object) {
				super.onResponse(object);
				responseListener.onResponse(object);
				responseListener.onFinish();
				ToastUtils.show(context,
						context.getResources().getString(R.string.request_error));
			}

		});
	}

	/**
	 * Shows a non-cancelable dialog that this helper's onFinish dismisses. On success the caller
	 * gets only onSucceed; on failure only a toast is shown and the caller is not notified.
	 */
	public void SendFeedback(String content,
			final ResponseListener responseListener) {
		progressDialog.show(R.string.in_operation_wait);
		progressDialog.setCancelable(false);
		// Relies on the application already holding a logged-in user, because the user key is read
		// immediately.
		UserInfo model = YPApplication.getInstance().getUserInfo();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userkey", model.getUserKey());
		map.put("content", content);
		HttpRequest.getInstance().post(API.SendFeedback, map,
				new ResponseListener() {

					@Override
					public void onFinish() {
						super.onFinish();
						progressDialog.dismiss();
					}

					@Override
					public void onResponse(
							RequestResult requestResult) {
						super.onResponse(requestResult);
						// Only onSucceed is forwarded, so the caller never receives the
						// RequestResult payload here.
						if (requestResult.isSuccess()) {
							responseListener.onSucceed();
							ToastUtils.show(context, "谢谢您的反馈！");
						} else {
							ToastUtils.show(context, "反馈失败！");
						}
					}
				});
	}

	/**
	 * The user key is passed as the single get parameter rather than in a map. The dialog is
	 * closed in onFinish while the result is relayed unchanged.
	 */
	public void GetTags(final ResponseListener responseListener) {
		progressDialog.show(context.getResources().getString(R.string.loading));
		progressDialog.setCancelable(false);
		UserInfo model = YPApplication.getInstance().getUserInfo();
		HttpRequest.getInstance().get(API.GetTags, model.getUserKey(),
				new ResponseListener() {

					@Override
					public void onResponse(
							RequestResult requestResult) {
						super.onResponse(requestResult);
						responseListener.onResponse(requestResult);
					}

					@Override
					public void onFinish() {
						super.onFinish();
						progressDialog.dismiss();
					}
				});
	}

	/**
	 * The dialog is shown without setCancelable here, unlike SendFeedback and GetTags.
	 */
	public void SaveTags(List<Tag> tags, final ResponseListener responseListener) {
		progressDialog.show(R.string.in_operation_wait);
		// Mutates the caller's list in place by dropping its last element before sending. For
		// example, a list of four tags sends three. An empty list makes remove(-1) throw
		// IndexOutOfBoundsException before any request is made.
		tags.remove(tags.size()-1);
		UserInfo model = YPApplication.getInstance().getUserInfo();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userkey", model.getUserKey());
		map.put("tags", tags);
		HttpRequest.getInstance().post(API.SaveTags, map,
				new ResponseListener() {

					@Override
					public void onFinish() {
						super.onFinish();
						progressDialog.dismiss();
					}

					@Override
					public void onResponse(
							RequestResult requestResult) {
						super.onResponse(requestResult);
						// Success reports onSucceed plus a fixed toast, while failure toasts the
						// server's message without notifying the caller.
						if (requestResult.isSuccess()) {
							responseListener.onSucceed();
							ToastUtils.show(context, "添加成功");
						} else {
							ToastUtils.show(context, requestResult.getMessage());
						}
					}
				});
	}

	// 获取第三方列表
	public void GetThirdPlatFormList(final ResponseListener responseListener) {
		// No dialog and no error handling. Only the success callback is relayed.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
		HttpRequest.getInstance().post(API.GetThirdPlatFormList, map, new ResponseListener() {
			@Override
			public void onResponse(RequestResult requestResult) {
				super.onResponse(requestResult);
				responseListener.onResponse(requestResult);
			}
		});
	}

	/**
	 * The id goes out as the get parameter. A non-cancelable dialog stays up until onFinish.
	 */
	public void GetRASContent(String id,
			final ResponseListener responseListener) {
		progressDialog.show(context.getResources().getString(
				R.string.in_operation_wait));
		progressDialog.setCancelable(false);
		HttpRequest.getInstance().get(API.GetRASContent, id,
				new ResponseListener() {

					@Override
					public void onResponse(
							RequestResult requestResult) {
						super.onResponse(requestResult);
						responseListener.onResponse(requestResult);
					}

					@Override
					public void onFinish() {
						super.onFinish();
						progressDialog.dismiss();
					}
				});
	}

    // 职位分享统计
	public void JobShare(long jobID, final ResponseListener responseListener) {
		// The dialog stays cancelable here, so the user may close it before onFinish runs.
		progressDialog.show(context.getResources().getString(R.string.in_operation_wait));
		UserInfo model = YPApplication.getInstance().getUserInfo();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userkey", model.getUserKey());
		map.put("jobID", jobID);
		HttpRequest.getInstance().post(API.JobShare, map, new ResponseListener() {
			@Override
			public void onResponse(RequestResult requestResult) {
				super.onResponse(requestResult);
				if (requestResult.isSuccess()) {
					responseListener.onSucceed();
				} else {
					ToastUtils.show(context, requestResult.getMessage());
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				progressDialog.dismiss();
			}
		});
	}

	/**
	 * A silent request with no dialog or toast. The result is forwarded as-is.
	 */
	public void GetUserSig(final ResponseListener responseListener) {
		UserInfo model = YPApplication.getInstance().getUserInfo();
		HttpRequest.getInstance().get(API.GetUserSig, model.getUserKey(),
				new ResponseListener() {

					@Override
					public void onResponse(
							RequestResult requestResult) {
						super.onResponse(requestResult);
						responseListener.onResponse(requestResult);
					}
				});
	}

	public void GetTeamTalkInfo(String teamTalkId,
			final ResponseListener responseListener) {
		// Never shows the dialog itself, yet its onFinish dismisses the shared one, which may have
		// been opened by another helper on this instance.
		HttpRequest.getInstance().get(API.GetTeamTalkInfo, teamTalkId,
				new ResponseListener() {

					@Override
					public void onResponse(
							RequestResult requestResult) {
						super.onResponse(requestResult);
						responseListener.onResponse(requestResult);
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
					}
				});
	}

	
	/**
	 * Uses the user key as the get parameter and forwards only onResponse. Errors reach neither
	 * the caller nor a toast.
	 */
	public void IsSynchronousPlatform(final ResponseListener responseListener) {
		HttpRequest.getInstance().get(API.IsSynchronousPlatform,YPApplication.getInstance().getUserInfo().getUserKey(),
				new ResponseListener() {
					@Override
					public void onResponse(
							RequestResult requestResult) {
						super.onResponse(requestResult);
						responseListener.onResponse(requestResult);
					}
				});
	}
	
	
	/**
	 * The method name and the API constant differ in letter order, but the request goes to
	 * API.GetKJHF with the user key as its parameter.
	 */
	public void getJKHF(final ResponseListener responseListener) {
		HttpRequest.getInstance().get(API.GetKJHF, YPApplication.getInstance().getUserInfo().getUserKey(),
				new ResponseListener() {
					@Override
					public void onResponse(
							RequestResult requestResult) {
						super.onResponse(requestResult);
						responseListener.onResponse(requestResult);
					}
				});
	}

	// 推荐职位
	public void InferJob(long companyId, long jobId,
			final ResponseListener responseListener) {
		// Both ids are sent as longs in the POST map. The dialog is shown after the map is built
		// and dismissed in onFinish.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
		map.put("companyId", companyId);
		map.put("jobId", jobId);
		progressDialog.show(context.getResources().getString(R.string.loading));
		HttpRequest.getInstance().post(API.InferJob, map,
				new ResponseListener() {

					@Override
					public void onResponse(
							RequestResult requestResult) {
						super.onResponse(requestResult);
						// Only a successful result is forwarded, so callers can assume isSuccess()
						// in their onResponse. Failures end in a toast.
						if (requestResult.isSuccess()) {
							responseListener.onResponse(requestResult);
						} else {
							ToastUtils.show(context,
									requestResult.getMessage());
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						progressDialog.dismiss();
					}
				});
	}

        // 职位推荐（居间人给企业）
	public void JJRToQYInferJob(long jobId,
			final ResponseListener responseListener) {
		// Same success-only forwarding as InferJob, but without a company id in the body.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
		map.put("jobId", jobId);
		progressDialog.show(context.getResources().getString(R.string.loading));
		HttpRequest.getInstance().post(API.JJRToQYInferJob, map,
				new ResponseListener() {

					@Override
					public void onResponse(
							RequestResult requestResult) {
						super.onResponse(requestResult);
						if (requestResult.isSuccess()) {
							responseListener.onResponse(requestResult);
						} else {
							ToastUtils.show(context,
									requestResult.getMessage());
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						progressDialog.dismiss();
					}
				});
	}

	// 简历推荐
	public void InferResume(long PersonId, long jobId, boolean isShowDialog,
			final ResponseListener responseListener) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
		// companyId is always sent as an empty string here, while the person is identified by
		// intervieweeId.
		map.put("companyId", "");
		map.put("intervieweeId", PersonId);
		map.put("jobId", jobId);
		// When isShowDialog is false no dialog is opened, but onFinish still dismisses the shared
		// dialog. That can close one shown by another helper.
		if (isShowDialog) {
			progressDialog.show(context.getResources().getString(
					R.string.loading));
		}
		HttpRequest.getInstance().post(API.InferResume, map,
				new ResponseListener() {

					@Override
					public void onResponse(
							RequestResult requestResult) {
						super.onResponse(requestResult);
						responseListener.onResponse(requestResult);
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
					}
				});
	}

	// 行业树
	public void GetBossJobTypeTree(final ResponseListener responseListener) {
		// Forwards both onResponse and onFinish, so the caller can stop its own loading state.
		// There is no dialog or toast.
		HttpRequest.getInstance().get(API.GetBossJobTypeTree,
				new ResponseListener() {
					@Override
					public void onResponse(
							RequestResult requestResult) {
						super.onResponse(requestResult);
						responseListener.onResponse(requestResult);
					}

					@Override
					public void onFinish() {
						super.onFinish();
						responseListener.onFinish();
					}
				});
	}

	// 根据ID获取行业技能
	public void GetBossJobTypeTreeById(int id,
			final ResponseListener responseListener) {
		// The int is turned into the string parameter by concatenation, so an id of 12 is sent as
		// "12".
		HttpRequest.getInstance().get(API.GetBossJobTypeTreeById, id + "",
				new ResponseListener() {

					@Override
					public void onResponse(
							RequestResult requestResult) {
						super.onResponse(requestResult);
						responseListener.onResponse(requestResult);
					}
				});
	}

	// 不登陆也可以
	public void SearchPrompt(String strKey, int iType,
			final ResponseListener responseListener) {

		// The request body carries no user key.
		Map<String, Object> map = new HashMap<String, Object>();
		PagerParams pagerParams = new PagerParams();
		// Always asks for the first page of 20 prompts. Callers cannot page further through this
		// helper.
		pagerParams.setCurrentPageIndex(1);
		pagerParams.setPageSize(20);

		map.put("strKey", strKey);
		map.put("iType", iType);
		map.put("pagerParams", pagerParams);
		HttpRequest.getInstance().post(API.SearchPrompt, map,
				new ResponseListener() {
					@Override
					public void onResponse(
							RequestResult requestResult) {
						super.onResponse(requestResult);
						responseListener.onResponse(requestResult);
					}
				});
	}

	// 获取注册协议
	public void RegisterAgreement(final ResponseListener responseListener) {
		// The dialog closes in onFinish whatever the outcome. A failed result shows a fixed toast
		// and is not forwarded.
		progressDialog.show(context.getResources().getString(
				R.string.loading));
		HttpRequest.getInstance().get(API.RegisterAgreement,
				new ResponseListener() {

					@Override
					public void onResponse(
							RequestResult requestResult) {
						super.onResponse(requestResult);
						if (requestResult.isSuccess()) {
							responseListener.onResponse(requestResult);
						} else {
							ToastUtils.show(context,
									"获取注册协议失败");
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						progressDialog.dismiss();
					}
				});
	}

	//获取首页广告,城市名称
	public void GetAdvertisement(String cityname,final ResponseListener responseListener){
		// The city name and user key are posted together. onResponse and onFinish both reach the
		// caller, so it can react to every outcome.
		Map<String, Object> map = new HashMap<String, Object>();
	   map.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
	   map.put("cityname", cityname);
		HttpRequest.getInstance().post(API.GetAdvertisement, map,
				new ResponseListener() {

					@Override
					public void onResponse(
							RequestResult requestResult) {
						super.onResponse(requestResult);
						responseListener.onResponse(requestResult);
					}

					@Override
					public void onFinish() {
						super.onFinish();
						responseListener.onFinish();
					}
				});
   
	}
	
	/**
	 * The server's message is toasted on both success and failure. The caller's onSucceed runs
	 * only when isSuccess() is true, and the caller never receives the result itself.
	 */
	public void UseTicket(String code,final ResponseListener responseListener){
		  Map<String, Object> map = new HashMap<String, Object>();
		     map.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
		     map.put("code", code);
			HttpRequest.getInstance().post(API.UseTicket, map,
					new ResponseListener() {

					@Override
					public void onResponse(
							RequestResult requestResult) {
						super.onResponse(requestResult);
						ToastUtils.show(context, requestResult.getMessage());
						if(requestResult.isSuccess()){
							responseListener.onSucceed();
						}
					
				}

			
		});
	}
	
	//查询动态码使用情况
	public void GetUseTicket(String code,final ResponseListener responseListener){
		  // Unlike UseTicket, the full result is passed through untouched, and no toast is shown.
		  Map<String, Object> map = new HashMap<String, Object>();
		     map.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
		     map.put("code", code);
			HttpRequest.getInstance().post(API.GetUseTicket, map,
					new ResponseListener() {

					@Override
					public void onResponse(
							RequestResult requestResult) {
						super.onResponse(requestResult);
						responseListener.onResponse(requestResult);
					}

			
		});
	}
	
	/**
	 * The page size is fixed at 50 and the caller's page number goes out as pagenum. For example,
	 * page 2 with itype 1 requests the second block of 50 saved items of that type.
	 */
	public void GetSaveList(int type,int page,final ResponseListener responseListener){
		 Map<String, Object> map = new HashMap<String, Object>();
		   map.put("pagenum", page);
		   map.put("pagesize", 50);
		   map.put("userkey",  YPApplication.getInstance()
						.getUserInfo().getUserKey());
		   map.put("itype",  type);
		   HttpRequest.getInstance().post(API.GetSaveList, map,
			new ResponseListener() {

				@Override
				public void onResponse(
						RequestResult requestResult) {
					super.onResponse(requestResult);
				    responseListener.onResponse(requestResult);
				}
				
			});
	}
	
	public void UpLoadUserLatitudeAndLongitude(double latitude, double longitude,
			final ResponseListener responseListener) {
		Map<String, Object> map = new HashMap<String, Object>();
		// Both coordinates are sent as strings built by concatenation, so 31.25 becomes "31.25"
		// rather than a numeric JSON value.
		map.put("latitude", latitude+"");
		map.put("longitude", longitude+"");
		map.put("userkey", YPApplication.getInstance()
				.getUserInfo().getUserKey());
		HttpRequest.getInstance().post(API.UpLoadUserLatitudeAndLongitude, map,
				new ResponseListener() {

					@Override
					public void onResponse(
							RequestResult requestResult) {
						super.onResponse(requestResult);
						responseListener.onResponse(requestResult);
					}

				
				});

	}

	/**
	 * 功能点击统计：iType为功能编号（如106企业端搜索），不关心结果
	 */
	public static void AppAnalyse(int iType) {
		// Static, so it touches no instance and shows neither dialog nor toast. The plain
		// ResponseListener ignores whatever comes back, and the user key must still be available.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
		map.put("iType", iType);
		HttpRequest.getInstance().post(API.AppAnalyse, map, new ResponseListener());
	}
	
	

}
