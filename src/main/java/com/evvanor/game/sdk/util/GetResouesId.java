package com.evvanor.game.sdk.util;

import android.content.Context;
import android.view.View;

import com.evvanor.framework.plugin.PluginApi;

public class GetResouesId
{
    public static int getId(Context context,String resName, String shellName)
    {
        int id =  PluginApi.getInstance().getResource().getIdentifier(resName, shellName, context.getPackageName());
        return id;
    }
	
    public static View  getView(View view,Context context,String resName, String shellName)
	{
	    View  viewTmp =  view.findViewById(getId(context, resName, shellName));
	    return viewTmp;
	}
	
	public static int getPluginId(String resName,String shellName){
		int pluginId  =	PluginApi.getInstance().getResource().getIdentifier(resName, shellName, PluginApi.getInstance().getPackageInfo().packageName);
		return pluginId;
	}

}
