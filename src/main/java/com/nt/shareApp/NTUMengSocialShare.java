/*
 * Drives the UMeng social share panel with a fixed text and image and reports each result to
 * native code. init stores the context, which must be an Activity, builds a spinner dialog,
 * enables WeChat, WeChat moments and QQ, and sets the share content. share registers the post
 * listener, orders the platforms and opens the panel. The listener shows the spinner on start,
 * dismisses it on completion, and passes 1 or 0 to NTJniHelper.jniResult under SHARE_APP.
 * onActivityResult forwards SSO results, and onDestroy unregisters the listener.
 */
package com.nt.shareApp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.nt.tower.NTJniHelper;
import com.nt.tower.tx.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMSsoHandler;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;

public class NTUMengSocialShare
{
	private static NTUMengSocialShare mInstance = null;
	private Context mContext = null;
	private ProgressDialog progressBar = null;
	
	/**
	 * Built when the object is created, keyed by the descriptor "com.umeng.share", before any
	 * context exists.
	 */
	final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
	
	public static NTUMengSocialShare getIntance()
	{
		if(mInstance == null)
		{
			mInstance = new NTUMengSocialShare();
		}
		
		return mInstance;
	}
	
	public void init(Context ct)
	{
		mContext = ct;
		
		initShare();
	}
	
	public void initShare()
	{
		progressBar = new ProgressDialog(mContext);
		progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressBar.setMessage("Loading...");
		progressBar.setIndeterminate(false);
		
		String strAppid = "YOUR_UMENG_WECHAT_APP_ID";
		String strUrl = "http://www.umeng.com/social";

		mController.getConfig().supportWXPlatform(mContext, strAppid, strUrl);
		mController.getConfig().supportWXCirclePlatform(mContext, strAppid, strUrl);
		
		mController.getConfig().supportQQPlatform((Activity) mContext, "http://www.umeng.com/social");
		
		
		mController.setShareContent("#进击的果果#/鼓掌：我在玩进击的果果，大家一起来玩啊~" + mContext.getString(R.string.share_url));
		
		mController.setShareMedia(new UMImage(mContext, "http://www.studio-images.example/share.jpg"));
	}
	
	public void share()
	{
        // The listener added here is the one removed in onDestroy.
        mController.registerListener(m_SnsListener);  
		
        mController.getConfig().setPlatformOrder(SHARE_MEDIA.TENCENT,SHARE_MEDIA.SINA,SHARE_MEDIA.QZONE,SHARE_MEDIA.QQ,SHARE_MEDIA.SMS);

		// The SDK's own toasts are turned off, which leaves the result messages to m_SnsListener.
		mController.getConfig().closeToast();
		// The Sina handler set here is the one onActivityResult looks up by request code.
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		
		mController.openShare((Activity)mContext,false);
	}
	
	private SocializeListeners.SnsPostListener m_SnsListener = new SocializeListeners.SnsPostListener() 
	{

        @Override  
        public void onStart() {  
        	
			progressBar.show();
        }

		@Override  
		public void onComplete(SHARE_MEDIA platform, int eCode,SocializeEntity entity) {  
			if (progressBar != null && progressBar.isShowing()) { 
				progressBar.dismiss();
			}
			// Only code 200 counts as success; for example, code 500 sends 0 to native and shows
			// the generic failure text with an empty suffix.
			if (eCode == 200) {  

				if(platform == SHARE_MEDIA.WEIXIN_CIRCLE)
				{
					Toast.makeText(mContext, "欢迎使用朋友圈分享, 钻石提前发放!", Toast.LENGTH_LONG).show();
				}
				else if(platform == SHARE_MEDIA.WEIXIN)
				{
					Toast.makeText(mContext, "欢迎使用微信分享, 钻石提前发放!", Toast.LENGTH_LONG).show();
				}
				else
				{
					Toast.makeText(mContext, "感谢您的分享, 钻石已发放!", Toast.LENGTH_LONG).show();
				}
				
				// Native code receives 1 for any successful platform, whichever message was shown.
				NTJniHelper.jniResult(NTJniHelper.SHARE_APP, 1);
			}
			else  
			{  
				NTJniHelper.jniResult(NTJniHelper.SHARE_APP, 0);
				
				String eMsg = "";  
				// -101 is the only code with its own message, which asks the user to authorize.
				if (eCode == -101) {  
					eMsg = "对不起，您还没有授权~";  
				}  
				Toast.makeText(mContext, "分享失败了，亲，再试试吧~" + eMsg,  
				Toast.LENGTH_SHORT).show();  
    	}

		}
    };
    
    public void onActivityResult(int requestCode, int responseCode, Intent data)
    {
        // When no handler matches requestCode, the result is ignored.
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode) ;
        if(ssoHandler != null)
		{
			ssoHandler.authorizeCallBack(requestCode, responseCode, data);
		}

    }

    public void onDestroy()
    {
        mController.unregisterListener(m_SnsListener);  
    }
}
