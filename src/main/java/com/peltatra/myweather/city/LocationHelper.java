/*
 * Singleton that runs one device location request at a time and reports through the Handler given
 * to setHandler, which must be set first. startLocate returns false while a request is running or
 * when one cannot start. On a start it sends message 30, and the lookup thread later posts 31 with
 * the town found, or 32. release drops the instance and the handler.
 */
package com.peltatra.myweather.city;

import android.os.Handler;

import com.peltatra.log.Logger;

public final class LocationHelper {

    Handler handler;
    private static LocationHelper instance;
    boolean locating;
	
    private LocationHelper(){
		
	};
    
    public static LocationHelper getInstance() {
        if(instance == null)
            instance = new LocationHelper();
        return instance;
    }

    public final void setHandler(Handler handler) {
        this.handler = handler;
    }
    
    public final boolean startLocate() {
    	boolean flag = true;
    	if(!locating) {
    		boolean result = (new com.peltatra.util.LocationHelper()).requestLocation(new LocationCallbackImpl(this));
    		if(result) {
    			locating = true;
    			handler.sendEmptyMessage(30);
    		} else {
  			flag = result;
    		}
    	} else {
    		flag = false;
    	}
        
        Logger.debug("LocationHelp","beginGetLocation  (mIsGetting = " + locating + " success = " +flag + ")");
       
        return flag;
    };
    
    public final void release() {
        instance = null;
        handler = null;
        System.gc();
    }
}
