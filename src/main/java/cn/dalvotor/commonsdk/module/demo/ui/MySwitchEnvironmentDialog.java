/*
 * Dialog that edits the SDK's channel id, game id and environment (test or official). onCreate
 * gets the config instance for the activity given through setActivity, or for the attached
 * activity. onCreateView fills the fields from that config, taking the channel field from
 * PhoneInfoUtil instead. Confirm writes the fields back to the config and copies the test flag,
 * game id, app id, app key and the manifest's game name into a BaseGameConfigInfo. It passes that
 * object to ApiClient.sdkConfigParams with null as the second argument, then shows a toast and
 * dismisses the dialog on the UI thread.
 */
package cn.dalvotor.commonsdk.module.demo.ui;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import cn.dalvotor.commonsdk.entry.CommonSdkClientConfigInfo;
import cn.dalvotor.commonsdk.httpdns.ApiClient;
import cn.dalvotor.commonsdk.util.PhoneInfoUtil;

import com.evvanor.framework.plugin.PluginApi;
import com.evvanor.framework.plugin.msg.model.BaseGameConfigInfo;
import com.evvanor.game.sdk.util.GetResouesId;
import com.evvanor.game.sdk.util.futils.ManifestUtil;

public class MySwitchEnvironmentDialog extends DialogFragment
{

	private EditText mEvChannelId;
	private EditText mEvGameId;
	private RadioButton mRbTestEnv;
	private RadioButton mRbOfficialEnv;
	private Button mBtConfirm;
	private Button mBtCancel;
	private CommonSdkClientConfigInfo mCommonSdkClientConfigInfo;
	private Activity mActivity;

	/**
	 * Set before onCreate, which reads the config with this activity; a dialog that the system
	 * recreates takes the activity it is attached to.
	 */
	public void setActivity(Activity activity)
	{
		this.mActivity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (this.mActivity == null)
		{
			this.mActivity = getActivity();
		}
		this.mCommonSdkClientConfigInfo = CommonSdkClientConfigInfo.getInstance(this.mActivity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The dialog's window feature must be requested before its content is set, which the
		// fragment does after onCreateView returns.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout and ids come from the plugin context and are resolved by name and type
		// through GetResouesId.getPluginId; the supplied inflater is not used.
		View dialogView = View.inflate(PluginApi.getInstance().getContext(), GetResouesId.getPluginId("dalvotor_dialog_switch_environment", "layout"), null);
		mEvChannelId = (EditText) dialogView.findViewById(GetResouesId.getPluginId("dalvotor_editview_input_channelId", "id"));
		mEvGameId = (EditText) dialogView.findViewById(GetResouesId.getPluginId("dalvotor_editview_input_gameId", "id"));
		mRbTestEnv = (RadioButton) dialogView.findViewById(GetResouesId.getPluginId("dalvotor_rb_environment_test", "id"));
		mRbOfficialEnv = (RadioButton) dialogView.findViewById(GetResouesId.getPluginId("dalvotor_rb_environment_official", "id"));
		mBtConfirm = (Button) dialogView.findViewById(GetResouesId.getPluginId("dalvotor_btn_confirm", "id"));
		mBtCancel = (Button) dialogView.findViewById(GetResouesId.getPluginId("dalvotor_btn_cancel", "id"));
		// The channel field is prefilled from PhoneInfoUtil and not from the config, yet confirm
		// stores it in the config as the channel id.
		mEvChannelId.setText(PhoneInfoUtil.getDemoShowFromId(this.mActivity));
		mEvGameId.setText(this.mCommonSdkClientConfigInfo.getGameId());
		// Exactly one radio button is checked on open, matching the stored environment flag.
		if (mCommonSdkClientConfigInfo.isTestEnvironment())
		{
			mRbTestEnv.setChecked(true);
		}
		else
		{
			mRbOfficialEnv.setChecked(true);
		}
		mBtCancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				MySwitchEnvironmentDialog.this.dismiss();
			}
		});
		mBtConfirm.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The values sent below are read back through
				// CommonSdkClientConfigInfo.getInstance, so these setters must run first for the
				// edited values to be sent.
				MySwitchEnvironmentDialog.this.mCommonSdkClientConfigInfo.setGameId(mEvGameId.getText().toString());
				MySwitchEnvironmentDialog.this.mCommonSdkClientConfigInfo.setChannelId(mEvChannelId.getText().toString());
				if (MySwitchEnvironmentDialog.this.mRbTestEnv.isChecked())
				{
					MySwitchEnvironmentDialog.this.mCommonSdkClientConfigInfo.setTestEnvironment(true);
				}
				else
				{
					MySwitchEnvironmentDialog.this.mCommonSdkClientConfigInfo.setTestEnvironment(false);
				}
				BaseGameConfigInfo baseGameConfigInfo = new BaseGameConfigInfo();
				baseGameConfigInfo.testEnvironment = CommonSdkClientConfigInfo.getInstance(MySwitchEnvironmentDialog.this.mActivity).isTestEnvironment();
				baseGameConfigInfo.gameId = CommonSdkClientConfigInfo.getInstance(MySwitchEnvironmentDialog.this.mActivity).getGameId();
				baseGameConfigInfo.appId = CommonSdkClientConfigInfo.getInstance(MySwitchEnvironmentDialog.this.mActivity).getAppId();
				baseGameConfigInfo.appKey = CommonSdkClientConfigInfo.getInstance(MySwitchEnvironmentDialog.this.mActivity).getAppKey();
				// The game name is not edited here; it comes from the manifest meta-data key
				// DALVOTOR_GAMENAME.
				baseGameConfigInfo.gameName = ManifestUtil.getMetaString(MySwitchEnvironmentDialog.this.mActivity, "DALVOTOR_GAMENAME");
				ApiClient.getInstance(MySwitchEnvironmentDialog.this.mActivity).sdkConfigParams(baseGameConfigInfo, null);
				MySwitchEnvironmentDialog.this.mActivity.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						// The toast tells the user that the new parameters apply only after the
						// app is reopened.
						Toast.makeText(MySwitchEnvironmentDialog.this.mActivity, "已更改参数，重新打开程序生效", Toast.LENGTH_SHORT).show();
						MySwitchEnvironmentDialog.this.dismiss();
					}
				});
			}
		});
		return dialogView;
	}
}
