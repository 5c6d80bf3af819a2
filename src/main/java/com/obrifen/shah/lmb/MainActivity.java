/*
 * Start screen. onCreate inflates activity_main and looks up its TableLayout; the other public
 * methods are tap handlers. Their public void (View) signature lets the layout bind them through
 * android:onClick. fnSetting and fnMenu both open SettingMenuManager, and fnGeneralizeTable only
 * shows a toast.
 */
package com.obrifen.shah.lmb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TableLayout;
import android.widget.Toast;

public class MainActivity extends Activity {

	TableLayout table_layout = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// table_layout stays null if activity_main has no view with id tableLayout1.
		table_layout = (TableLayout) findViewById(R.id.tableLayout1);
		String[] columns = 
			{
				"Driver_FirstName", 
				"Driver_LastName",
				"Driver_UpdatedOn" 
			}; 
	}	

	public void fnSystemSetting(View v){
		startActivity(new Intent(this, SystemSetting.class));
		Log.i("Finally " , " Start_System_Setting");			
	}
	
	public void fnSettingWithIcon(View v)
	{
		try
		{			
			// A failure to start the menu screen is logged rather than thrown, so the tap leaves
			// this screen as it was.
			Intent veh_reg = new Intent(this, MenuManager_Trial_1.class);
			startActivity(veh_reg);			
		}
		catch(Exception e)
		{
			Log.e("Catch " , " Start_fnSettingWithIcon msg" +e.getMessage());
		}
		finally
		{			
			Log.i("Finally " , " Start_fnSettingWithIcon");
		}
	}	
	
	
	public void fnGeneralizeTable(View v)
	{
		Toast.makeText(this,"hello",Toast.LENGTH_LONG).show();
		Log.i("trace"," 1 ");
		Log.i("trace"," 2 ");
	}
	
	public void fnSetting(View v)
	{
		try
		{
			Intent veh_reg = new Intent(this, SettingMenuManager.class);
			startActivity(veh_reg);
		}
		catch(Exception e)
		{
			Log.e("Catch " , " Start_fnSetting msg" +e.getMessage());
		}
		finally
		{			
			Log.i("Finally " , " Start_fnSetting");
		}
	}

	public void fnMenu(View v)
	{
		try
		{
			Intent veh_reg = new Intent(this, SettingMenuManager.class);
			startActivity(veh_reg);
		}
		catch(Exception e)
		{
			Log.e("Catch " , " Start_fnMenu msg" +e.getMessage());
		}
		finally
		{			
			Log.i("Finally " , " Start_fnMenu");
		}
	}	
}
