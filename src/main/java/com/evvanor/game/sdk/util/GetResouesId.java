/*
 * Looks up resource ids by name and type through the plugin's Resources object, resolving them
 * against either the host context's package or the plugin's own package, and finds a view by such
 * an id.
 */
package com.evvanor.game.sdk.util;

import android.content.Context;
import android.view.View;

import com.evvanor.framework.plugin.PluginApi;

public class GetResouesId
{
    public static int getId(Context context,String resName, String shellName)
    {
        return PluginApi.getInstance().getResource().getIdentifier(resName, shellName, context.getPackageName());
    }
	
    public static View  getView(View view,Context context,String resName, String shellName)
	{
	    return view.findViewById(getId(context, resName, shellName));
	}
	
	public static int getPluginId(String resName,String shellName){
		return PluginApi.getInstance().getResource().getIdentifier(resName, shellName, PluginApi.getInstance().getPackageInfo().packageName);
	}

}
