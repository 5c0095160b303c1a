/*
 * Uploads a local video to UpYun storage, then reports its stored path to the app server and
 * uploads a cover frame. UploadUpYun fetches the bucket, path and secret and starts
 * UploadVideoTask with them. Once the storage reply carries code 200, the task's completion
 * listener calls UploadVideo and UploadBitmap. apiParams and the responseListener field are shared
 * across these steps, so UploadUpYun must set the listener before the upload completes. Two
 * dialogs are kept: progressDialog for the account request and uploadDialog for the transfer and
 * the form post.
 */
package com.cynora.yp.module.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import com.cynora.common.ByteUtil;
import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.UserInfo;
import com.cynora.yp.module.widget.CustomProgressDialog;
import com.cynora.yp.module.widget.ProgressDialogCustom;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.api.HttpRequest;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.api.UploadTask;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.util.AppUtil;
import com.cynora.yp.util.uploadvideo.CompleteListener;
import com.cynora.yp.util.uploadvideo.ProgressListener;
import com.cynora.yp.util.uploadvideo.UpYunUtils;
import com.cynora.yp.util.uploadvideo.UploaderManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class UpyunController {

	private Context context;
	private API api;
	private API apiCover;
	private ProgressDialogCustom progressDialog;
	private CustomProgressDialog uploadDialog;
	/**
	 * Form sent by UploadVideo. It is seeded with userkey, extended through addParams, and given
	 * videoUrl after a successful storage upload, so keys persist across uploads made with the
	 * same instance.
	 */
	Map<String, Object> apiParams=new HashMap<String,Object>();
	/**
	 * Caller listener saved by UploadUpYun and called by UploadVideo on success; each UploadUpYun
	 * call replaces it.
	 */
	private ResponseListener responseListener;
	
	/**
	 * Reads the current user's key here, so user info must already be loaded. Api receives the
	 * video form after upload, and apicover receives the cover image.
	 */
	public UpyunController(Context act,API Api,API apicover){
		context=act;
		api=Api;
		apiCover=apicover;
		progressDialog=new ProgressDialogCustom(act);
		uploadDialog=new CustomProgressDialog(act);
		UserInfo userinfo =YPApplication.getInstance().getUserInfo();
		apiParams.put("userkey", userinfo.getUserKey());
	}
	
	/**
	 * Keys given here override existing ones of the same name, including userkey; a later
	 * successful upload overwrites videoUrl.
	 */
	public void addParams(Map<String,Object> params){
		apiParams.putAll(params);
	}
	
	
	/**
	 * First step of the chain: fetches the storage account for the user, then passes Bucket, Path
	 * and Secret to UploadVideoTask in the order its doInBackground reads them.
	 */
	public void UploadUpYun(final File file,ResponseListener mResponseListener){
		responseListener=mResponseListener;
		UserInfo userinfo =YPApplication.getInstance().getUserInfo();
		progressDialog.show(R.string.in_operation_wait);
		HttpRequest.getInstance().get(API.GetYouPYAccount, userinfo.getUserKey(),
				new ResponseListener() {

					@Override
					public void onResponse(RequestResult result) {
						super.onResponse(result);
						if(result.isSuccess())
						{
							try {
								// The data string must be a JSON object with Bucket, Path and
								// Secret. A missing key throws JSONException, which is only
								// printed, so no upload starts.
								JSONObject obj=new JSONObject(result.getData());
								String Bucket=obj.getString("Bucket");
								String Path=obj.getString("Path");
								String Secret=obj.getString("Secret");
								new UploadVideoTask(file).execute(Bucket,Path,Secret);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						else ToastUtils.show(context, result.getMessage());
					}

					@Override
					public void onErrorResponse() {
						super.onErrorResponse();
						ToastUtils.show(context, R.string.get_error);
					}

					@Override
					public void onResponse(Object object) {
						super.onResponse(object);
						ToastUtils.show(context, R.string.get_error);
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// Runs after either outcome, so the wait dialog closes whether or not the
						// task started; the task shows its own upload dialog.
						if(progressDialog!=null && progressDialog.isShowing()) progressDialog.dismiss();
					}
				});
	}
	
	/**
	 * Posts the accumulated apiParams, by now holding videoUrl, to the api given at construction.
	 * Only a successful result reaches the caller's listener, and the upload dialog is closed here
	 * rather than in the task.
	 */
	private void UploadVideo(){
		HttpRequest.getInstance().post(api, apiParams, new ResponseListener() {

			@Override
			public void onResponse(RequestResult result) {
				super.onResponse(result);
				if(result.isSuccess()){
					responseListener.onResponse(result); 
				}else{
					ToastUtils.show(context, result.getMessage());
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if(uploadDialog!=null && uploadDialog.isShowing()) uploadDialog.dismiss();
			}
		});
	}
	
	/**
	 * Takes a frame of the video with no time position given, encodes it to bytes and uploads it
	 * to apiCover as a separate request, running alongside UploadVideo.
	 */
	public void UploadBitmap(File file){
		MediaMetadataRetriever media = new MediaMetadataRetriever();
		media.setDataSource(file.getPath());
		Bitmap videoBitmap=media.getFrameAtTime();
		byte[] image= ByteUtil.getBytes(videoBitmap);
		UserInfo userinfo =YPApplication.getInstance().getUserInfo();
		String UserKey=userinfo.getUserKey();
		Map<String,String> params=new HashMap<String,String>();
		params.put("userkey", UserKey);
		params.put("extension", ".jpg    ");
		new UploadTask(context,apiCover,params,image,false,new ResponseListener(){

			@Override
			public void onResponse(RequestResult result) {
				super.onResponse(result);
				if(result.isSuccess()){
					
					// The returned data becomes the video cover on the person or company profile,
					// chosen by AppUtil.isPersonal(); a failed result changes nothing.
					if(AppUtil.isPersonal())
					{
						YPApplication.getInstance().getPersonInfo().setVideoCoverImg(result.getData());
					}
					else
					{
						YPApplication.getInstance().getCompanyInfo().setVideoCoverImg(result.getData());
					}
				}
			}}).execute();
	}
	
	/**
	 * Clears the VideoUrl property for the user on the given api, which shadows the field of the
	 * same name. It replaces the shared progressDialog, so this dialog is the one any pending
	 * UploadUpYun finish will dismiss.
	 */
	public void ClearPropertyValue(API api,final ResponseListener responseListener){
		progressDialog=new ProgressDialogCustom(context);
		progressDialog.show(context.getResources().getString(R.string.in_operation_wait));
		UserInfo userInfo=YPApplication.getInstance().getUserInfo();
		Map<String, Object> params=new HashMap<String,Object>();
		params.put("userkey", userInfo.getUserKey());
		params.put("propertyName", "VideoUrl");
		HttpRequest.getInstance().post(api, params, new ResponseListener(){

			@Override
			public void onResponse(RequestResult result) {
				super.onResponse(result);
				if(result.isSuccess()){
					responseListener.onSucceed();
				}else{
					ToastUtils.show(context, result.getMessage());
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
	 * Uploads the file off the main thread. On a 200 code it triggers the form post and the cover
	 * upload. The completion listener, not onPostExecute, drives what follows.
	 */
	public class UploadVideoTask extends AsyncTask<String,Integer,String> {
 
		File file=null;
		
		public UploadVideoTask(File localFile) {
			this.file=localFile;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			uploadDialog.show();
		}
		
	    @Override  
	    protected void onProgressUpdate(Integer... values) {  
	         super.onProgressUpdate(values);
	    }  
		
		
		@Override
		protected String doInBackground(String... params) { 
			// params: bucket, save directory, form API secret
			String bucket=params[0];
		    // Builds a unique name under the server path: a Path of "video/" gives "video/" plus
		    // the 32 hex characters of the dash-free UUID, plus ".3gp".
		    String savePath = params[1]+ UUID.randomUUID().toString().replace("-", "")+".3gp";
		    String formApiSecret = params[2];
			try {
				ProgressListener progressListener = new ProgressListener() {
					@Override
					public void transferred(long transferedBytes, long totalBytes) {
						// Feeds raw byte counts straight to the upload dialog rather than going
						// through publishProgress.
						uploadDialog.setTotalBytes(totalBytes);
						uploadDialog.setProgressBytes(transferedBytes);
					}
				};
				CompleteListener completeListener = new CompleteListener() {
					@Override
					public void result(boolean isComplete, String result,String error) {
						System.out.println("isComplete:"+isComplete+";result:"+result+";error:"+error);
						if (isComplete) {
							RequestResult requestResult=new RequestResult();
							// Defaults to failure; only a code of 200 marks it successful.
							requestResult.setSuccess(false);
							JSONObject jsonObject;
							try {
								jsonObject = new JSONObject(result);
								int code = jsonObject.getInt("code");
			                    if (code == 200)
			                    {
			                    	requestResult.setSuccess(true);
			                    	String path = jsonObject.getString("path");
			                    	requestResult.setCode(code);
			                    	requestResult.setData(path);
			                    	requestResult.setMessage("");
			    					// videoUrl must be in apiParams before UploadVideo posts them;
			    					// the cover upload reuses the same local file.
			    					apiParams.put("videoUrl", path);
			    					UploadVideo();
			    					UploadBitmap(file);
			                    }
			                    else
			                    {
			                    	ToastUtils.show(context, "上传失败");
			                    	if(uploadDialog!=null && uploadDialog.isShowing()) uploadDialog.dismiss();
			                    }
								
							} catch (Exception e) {
								e.printStackTrace();
								if(uploadDialog!=null && uploadDialog.isShowing()) uploadDialog.dismiss();
							}
						} else {
							ToastUtils.show(context, "上传失败");
							if(uploadDialog!=null && uploadDialog.isShowing()) uploadDialog.dismiss();
						}
					}
				};
				// The policy and the signature come from the same file info map, and the signature
				// also uses the form API secret from the account request. Timeouts are set before
				// the upload starts.
				UploaderManager uploaderManager = UploaderManager.getInstance(bucket);
				uploaderManager.setConnectTimeout(60);
				uploaderManager.setResponseTimeout(60);
				Map<String, Object> paramsMap = uploaderManager.fetchFileInfoDictionaryWith(file, savePath);
				String policyForInitial = UpYunUtils.getPolicy(paramsMap);
				String signatureForInitial = UpYunUtils.getSignature(paramsMap, formApiSecret);	
				uploaderManager.upload(policyForInitial, signatureForInitial, file, progressListener, completeListener);
			} 
			catch (Exception e) { 
						e.printStackTrace(); 
                    } 
			// The return value is fixed and carries no upload outcome.
			return "result";
		}
		 
		@Override 
		protected void onPostExecute(String result) { 
			super.onPostExecute(result);
		}
		 
	}

}
