/*
 * Starts the EMChat SDK once per app process and keeps the chat username and password in step with
 * stored settings. A subclass is built first, and its constructor registers it as the shared
 * instance. init2 then gets settings from the subclass's createSettings, or falls back to
 * preference-backed settings. It checks that the current process name matches the settings'
 * process name, then initializes and configures the SDK and registers a connection listener.
 * Disconnect and connect events are routed to empty protected hooks that a subclass can override.
 */
package com.my.baby.sicker.hx.applib.helper;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatConfig;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.OnMessageNotifyListener;
import com.easemob.chat.OnNotificationClickListener;
import com.my.baby.sicker.hx.applib.model.ChatModel;
import com.my.baby.sicker.hx.applib.model.PreferenceChatSettings;

import java.util.Iterator;
import java.util.List;

public abstract class ChatSdkHelper {
    // HuanXinSDKHelper实例

    static private ChatSdkHelper instance = null;

    protected Context context = null;
    protected ChatModel settings = null;
    protected EMConnectionListener connectionListener = null;
    
    /**
     * Cache of the settings' username; filled on the first getUsername that finds one and replaced
     * only when the settings accept a new name.
     */
    protected String username = null;
    protected String password = null;

	/**
     * 记录是否已经初始化
     */
    private boolean sdkInited = false;

    /**
     * Every construction overwrites the static instance, so the last helper built is the one
     * getInstance returns.
     */
    public ChatSdkHelper(){
        instance = this;
    }

    /**
     * Synchronized so two concurrent callers cannot both run SDK setup. Returns true when setup
     * finishes now or finished before. Returns false, without marking the helper initialized, when
     * the process name is unknown or differs from the settings' name, so a later call in the same
     * process repeats the check. The context is stored before the process lookup because
     * getProcessName reads it.
     */
    public synchronized boolean init2(Context context) { 
        if (sdkInited==false) {
            this.context = context; 
            settings = createSettings();
            if(settings == null){
            	settings = new PreferenceChatSettings(this.context);
            }
            
            // 获取当前进程 id 并取得进程名
            int pid = Process.myPid();
            String processAppName = getProcessName(pid);
            Log.d("HXSDKHelper", "process context name : " + processAppName);
            // 只在配置的进程中初始化环信SDK，其他进程（如service进程）直接返回

            if (processAppName == null ||!processAppName.equalsIgnoreCase(settings.getAppProcessName())) {
                Log.e("HXSDKHelper", "enter the service process!");
               return false;
            }
			// Sandbox and debug switches are applied after init and only ever switched on here,
			// never explicitly off.
			EMChat.getInstance().init(context);

            if (settings.isSandboxMode()) {
            	EMChat.getInstance().setEnv(EMChatConfig.EMEnvMode.EMSandboxMode);
            }

			if (settings.isDebugMode()) {
				//set debug mode in development process
				EMChat.getInstance().setDebugMode(true);
			}

            Log.d("HXSDKHelper", "initialize EMChat SDK");

            // Options and the listener are set up before sdkInited flips, so an exception thrown
            // here leaves the helper marked uninitialized.
            initChatOptions();
            
            registerConnectionListener();
            
            sdkInited  = true;
            return true;
        }

       return true;
    }

    protected abstract ChatModel createSettings();

    public static ChatSdkHelper getInstance() {
        return instance;
    }

    /**
     * While the settings hold no username, this asks them again on every call. UserDbHelper builds
     * its database file name from this value, so changing it switches databases.
     */
    public String getUsername(){
    	if(username == null){
    		username = settings.getUsername();
    	}
    	 
    	return username;
    }
    
    /**
     * Null is ignored, and the cache changes only when the settings report a successful write, so
     * a failed commit keeps the old name.
     */
    public void setUsername(String username){
    	if(username != null && settings.setUsername(username)){
        	this.username = username;
        }
    }
    
    /**
     * Unlike setUsername, null is passed through; logout2 relies on this to clear the stored
     * password.
     */
    public void setPassword(String password){
    	if(settings.setPassword(password)){
    		this.password = password;	
    	}
    } 
    
    /**
     * Copies each settings flag onto the SDK's shared options object, then attaches the notify and
     * click listeners from the overridable getters, which return null unless a subclass overrides
     * them.
     */
    protected void initChatOptions(){
    	Log.d("HXSDKHelper", "initFrame HuanXin Options");
        EMChatOptions options = EMChatManager.getInstance().getChatOptions();
        
        // 设置是否自动接受好友（加群）请求
        options.setAcceptInvitationAlways(settings.isAcceptInvitationAlways()); 
        // 设置是否使用Roster
        options.setUseRoster(settings.isUseRoster());
        // 设置是否需要发送已读回执
        options.setRequireAck(settings.isRequireAck());
        // 设置是否需要发送已送达回执
        options.setRequireDeliveryAck(settings.isRequireDeliveryAck());
        // 设置收到消息是否有新消息通知
        options.setNotifyBySoundAndVibrate(settings.isNotifyBySoundAndVibrate());
        // 设置收到消息是否有声音提示
        options.setNoticeBySound(settings.isNoticeBySound());
        // 设置收到消息是否震动
        options.setNoticedByVibrate(settings.isNoticedByVibrate());
        // 设备语音是否外放
        options.setUseSpeaker(settings.isUseSpeaker());
        // 设置消息通知监听
        options.setOnNotificationClickListener(getNotificationClickListener());
        // 设置默认显示的通知信息
        options.setNotifyText(getMessageNotifyListener());
        // 设置会话消息加载的条数
        options.setNumberOfMessagesLoaded(1);
        
    }
    
    /**
     * The stored password is cleared before the SDK logout starts. Success, progress and errors are
     * passed on to callBack, only when callBack is non-null.
     */
    public void logout2(final EMCallBack callBack){
    	 // The password is cleared even if the logout later ends in onError.
    	 setPassword(null);
    	 EMChatManager.getInstance().logout(new EMCallBack() {
	   			
	    		@Override
		   		public void onSuccess() {
		   			 if(callBack!=null){
						 callBack.onSuccess(); 
	   			     }
		   		 }
		   			
	    		@Override
		   		public void onProgress(int progress, String status) {
		   			 if(callBack!=null){
						 callBack.onProgress(progress, status); 
	   			     }
		    	}
		   		
	    		@Override
		   		public void onError(int code, String message) {
		   			 if(callBack!=null){
						 callBack.onError(code, message); 
	   			     }
		   		}
		   	});
    }
    
    /**
     * Asks the SDK directly; the stored username and password play no part.
     */
    public boolean isLoggedIn2(){
    	return EMChat.getInstance().isLoggedIn();
    }

    /**
     * 获取消息通知栏提示的监听
     */
    protected OnMessageNotifyListener getMessageNotifyListener(){
        return null;
    }

    /**
     * 获取通知栏点击事件的监听
     */
    protected OnNotificationClickListener getNotificationClickListener(){
        return null;
    }

    /**
     * Each call creates and adds a new listener; init2 calls it once, on the run that completes
     * setup.
     */
    protected void registerConnectionListener() {
        Log.d("HXSDKHelper", "initFrame listener");
        connectionListener= new EMConnectionListener() {
            @Override
            public void onDisconnected(int error) {
                // -1023：账号被移除；-1014：账号在其他设备登录
                if (error == -1023) {
                	onUserRemoved();
                } else if (error == -1014) {
                	onConflict();
                } else {
                	// Any disconnect code other than the two above reaches onDisconnected2
                	// unchanged.
                	onDisconnected2(error);
                }
            }

            @Override
            public void onConnected() { 
            	onConnected2();
            }
        };
        EMChatManager.getInstance().addConnectionListener(connectionListener);
    }

    /**
     * Empty hooks; a subclass overrides only the connection events it needs.
     */
    protected void onConflict(){
    	
    }

	protected void onUserRemoved() {

	}

	protected void onConnected2() {
		
	}

	protected void onDisconnected2(int error) {
		
	}



	/**
	 * Walks the running processes looking for this pid. A match is returned only if the package
	 * manager can resolve its name as an installed application; otherwise the loop goes on and
	 * ends in null. Needs context to be set first.
	 */
	private String getProcessName(int pid) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);  
		List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();  
		Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();  
		PackageManager pm = context.getPackageManager();  
		while (i.hasNext()) {  
			ActivityManager.RunningAppProcessInfo info = i.next();  
			try {  
				if (info.pid == pid) {  
					// 进程名不是已安装应用时抛出异常，跳过该进程
					pm.getApplicationLabel(pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA));  
					return  info.processName;
				}  
			} catch (Exception e) {  
			}  
		}  
		return null;
	}  
	
}
