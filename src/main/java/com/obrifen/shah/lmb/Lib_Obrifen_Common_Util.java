/*
 * Helper methods shared across screens, with no state of their own: two-decimal rounding, SQL text
 * building, table name lookups, the current time and feedback sounds. Several methods read the
 * parallel static arrays in Lib_Util_Database. Index n of vAllTableList,
 * vAllTableList_UserDispName and vAllTable_ColumnsAry all describe the same table, so those arrays
 * must stay aligned. Database work goes through a new DatabaseHandler on every call. Round and
 * Get_Records_Cnt_for_GivenTable catch failures and return 0 or "0" instead of throwing.
 */
package com.obrifen.shah.lmb;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class Lib_Obrifen_Common_Util
{
	
	
    /**
     * Rounds by formatting to two decimals and parsing the text back, so 3.14159 becomes "3.14"
     * and then 3.14. Locale.US forces a dot as the decimal separator, which Double.parseDouble
     * needs; a comma locale would make the parse fail. If anything throws, 0 is returned.
     */
    public double Round (double vUnRoundVal)
    {
    	   Log.i("Round " ,"1");
    	   
    	   double vRoundedValue = 0;
    	   try
    	   {
    		   Log.i("Round " ,"2");
    		      // Logic         #.##
    		      vRoundedValue = Double.parseDouble(String.format(Locale.US, "%.2f", vUnRoundVal));    		      
    		      
    		      Log.i("Round " ,"3");
    	   }
    	   catch(Exception e)
    	   {
    		   Log.e("Round ",e.getMessage());
    	   }
    	   
    	   Log.i("Round " ,"4");  
    	return vRoundedValue;
    }
	
	
	
	
	// =============================================================================
	// method : Get_Records_Cnt_for_GivenTable
	// =============================================================================
	public String Get_Records_Cnt_for_GivenTable(String vTableName,Context context)
    {
    	// This "0" is also the result when the handler throws, so an error looks the same as an
    	// empty table.
    	String vRetVal ="0";
    	
    	try
    	{
    		 // Create a new Database Manager
	    	DatabaseHandler dbHandler = new DatabaseHandler(context);
	        Log.i("Get_Records_Cnt_for_GivenTable","01");
	    	    	
	    	vRetVal =  dbHandler.Rec_Count_From_SpecifiedTable(vTableName);
	    	Log.i("Get_Records_Cnt_for_GivenTable",vRetVal);
	    	Log.i("Get_Records_Cnt_for_GivenTable " , " 1");
	    }
	    catch(Exception e)
	    {    	
	    	Log.e("Catch-Get_Records_Cnt_for_GivenTable " , " 1" +e.getMessage());
	    }
	    finally
	    {    	
	    	Log.i("Finally-Get_Records_Cnt_for_GivenTable " , " 1");
	    }
    	return vRetVal;
    }
	
	
	// =============================================================================
	// method : getCreateQueryFromArry
	// =============================================================================
	public String getCreateQueryFromArry(String vTableName, String[][] vArr)
    {//create table configuration_prameter ( Configuration_Prameter_WSTransporationProviderID Text, Configuration_Prameter_WSUserName Text)
		String vRetVal = "";
		// Each row of vArr is {column name, type}, and only indexes 0 and 1 are read. Table t with
		// {{"a","Text"},{"b","Integer"}} gives "CREATE TABLE t ( a Text, b Integer );". An empty
		// vArr gives "CREATE TABLE t (  );". Names and types are pasted in as given, without
		// quoting.
		vRetVal = "CREATE TABLE " + vTableName + " ( ";
		for ( int i = 0; i < vArr.length; i++)
		{
			vRetVal = vRetVal + vArr[i][0] + " " + vArr[i][1];
			// The comma goes after every column except the last.
			if( i != vArr.length -  1)
			{
				vRetVal = vRetVal + ", ";
			}
		}
		vRetVal = vRetVal + " );";
		
	return vRetVal;
	}
	
	// =============================================================================
	// method : getObrifen_DateNow
	// =============================================================================	
	/*  getObrifen_DateNow
	  * return the current Obrifen date
	  */
	public String getObrifen_DateNow()
	{	
		Calendar vC = null;
	    SimpleDateFormat vDateFormatter = null;
	    String vStringDateNow = "";
	    vC = Calendar.getInstance();
	    // The pattern gives a four-digit year and a 24-hour clock, read in the device's default
	    // time zone.
	    vDateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    vStringDateNow = vDateFormatter.format(vC.getTime());
	    return vStringDateNow;
	}
	
	// =============================================================================
	// method : get_i_Th_Column_from_MD_Arry
	// =============================================================================	
	public String[] get_i_Th_Column_from_MD_Arry(int i_th_index,String[][] vOriginalTable )
	{
		Log.i("get_i_Th_Column_from_MD_Arry","1");
		// The result has one slot per row. Each row must have at least i_th_index+1 entries, or
		// the copy throws ArrayIndexOutOfBoundsException. An empty table gives an empty array.
		String[] vColArry = new String[vOriginalTable.length];
		Log.i("get_i_Th_Column_from_MD_Arry","2");
		for(int index = 0; index < vOriginalTable.length; index++ )
		{   
			Log.i("get_i_Th_Column_from_MD_Arry",String.valueOf(index) + " bef");
			vColArry[index] = vOriginalTable[index][i_th_index];
			Log.i("get_i_Th_Column_from_MD_Arry",String.valueOf(index) + " aft");
		}
		return vColArry;
	}
	
	
	// =============================================================================
		// method : getUserDisplayableForThisTable
		/* vTableName is Android Table name & using vTableName(vAllTableList) in a row index of 
		 * vAllTableList return appropriate user friendly table name
		 * from vAllTableList_UserDispName
		 */
	// =============================================================================
	public String getUserDisplayableForThisTable(String vTableName)
	{
		String vTableNameUserDisplayable = "";
		// Matches the internal name without regard to case. The first match wins, and "" is
		// returned when nothing matches.
		for(int index = 0; index < Lib_Util_Database.vAllTableList.length; index++ )
		{
			if( Lib_Util_Database.vAllTableList[index].equalsIgnoreCase(vTableName) )
			{
				vTableNameUserDisplayable = Lib_Util_Database.vAllTableList_UserDispName[index];
				break;
			}
		}
		return vTableNameUserDisplayable;
	}
	
	// =============================================================================
	// method : getAndroidTableNameFromUserFriendlyName
	// =============================================================================	
	public String getAndroidTableNameFromUserFriendlyName(String vTableUserDisplayable)
	{
		String vTableName = "";
		// Works in reverse of getUserDisplayableForThisTable. The first display name that matches,
		// ignoring case, gives the internal name at the same index; otherwise the result is "".
		for(int index = 0; index < Lib_Util_Database.vAllTableList_UserDispName.length; index++ )
		{
			if(Lib_Util_Database.vAllTableList_UserDispName[index].equalsIgnoreCase(vTableUserDisplayable) )
			{
				vTableName = Lib_Util_Database.vAllTableList[index];
				break;
			}
		}
		return vTableName;
	}
	
	// =============================================================================
		// method : makeSyncString
	// =============================================================================	
    public String makeSyncString(Context context)
    {
    	// builds the sync string: entries "table#column#max timestamp#col[4]#col[3]" joined by "++"
    	  String vRetVal = "";
    	          // Walks every column of every table. vAllTable_ColumnsAry[Main] lines up with
    	          // vAllTableList[Main] and vAllTableList_UserDispName[Main].
    	          for(int Main=0;Main<Lib_Util_Database.vAllTable_ColumnsAry.length; Main++)
    	          {
    	            for(int index = 0; index < Lib_Util_Database.vAllTable_ColumnsAry[Main].length ; index++)
    	            {
    	           // In a column entry, [0] is the column name and [2] is the flag tested here.
    	           // [4] and then [3] are appended after the timestamp.
    	           if(Lib_Util_Database.vAllTable_ColumnsAry[Main][index][2].equalsIgnoreCase("SYNC"))
    	           { 
    	            Log.i("TableName-ddddddddddd",Lib_Util_Database.vAllTableList[Main]);
    	            Log.i("SyncTableName-",Lib_Util_Database.vAllTableList[Main]);
    	            Log.i("SyncTableName-DispName",Lib_Util_Database.vAllTableList_UserDispName[Main]);
    	            Log.i("SyncColuName","--"+Lib_Util_Database.vAllTable_ColumnsAry[Main][index][0]+"--"+Lib_Util_Database.vAllTable_ColumnsAry[Main][index][1]+"--"+Lib_Util_Database.vAllTable_ColumnsAry[Main][index][2]);
    	            
    	            // Each SYNC column opens its own DatabaseHandler and asks it for the largest
    	            // timestamp in that column. The result is trimmed before it is used.
    	            String SyncColuName = new DatabaseHandler(context).Max_TimeStamp_SpecifiedTable(Lib_Util_Database.vAllTableList[Main], Lib_Util_Database.vAllTable_ColumnsAry[Main][index][0]);
    	            Log.i("SyncColuName",SyncColuName);
    	            String SyncTableName = Lib_Util_Database.vAllTableList[Main];
    	            String Sync_Col_Name = Lib_Util_Database.vAllTable_ColumnsAry[Main][index][0];
    	            SyncColuName = SyncColuName.trim() ;
    	            String Sync_Col_Param = Lib_Util_Database.vAllTable_ColumnsAry[Main][index][4];
    	            String Sync_Col_Key = Lib_Util_Database.vAllTable_ColumnsAry[Main][index][3];
    	            if(vRetVal.length() > 0)
    	            {
    	             // Replace strips the backslash, leaving a plain "++". It is added only before
    	             // the second and later entries, so two sync columns give
    	             // "T1#c1#m1#p1#k1++T2#c2#m2#p2#k2", and no SYNC columns give "".
    	             vRetVal = vRetVal + "\\++".replace("\\", "");
    	            }
    	            vRetVal = vRetVal + SyncTableName + "#" + Sync_Col_Name + "#" + SyncColuName + "#" + Sync_Col_Param + "#" + Sync_Col_Key;
    	            Log.i("Prepare Sync String",vRetVal);
    	           }
    	            }
    	          }
    	          Log.i("Prepared String -",vRetVal);
    	return vRetVal;
    }
    
    
    
	public void ScheduleBG_ForceUnlock_Service(Context context)		
	{		
	}	

	public void ScheduleBG_Sending_Service(Context context)
	{
		Manager_Passenger clsPassenger_Manager = new Manager_Passenger(context);
	}

	
	
	
	public void ScheduleBG_Receiving_Service(Context context)
	{
		Manager_Passenger clsPassenger_Manager = new Manager_Passenger(context);
	}
	
		
	
	// =============================================================================
	// method : MakeSucessToggleBeep
	// =============================================================================	
	public void MakeSucessToggleBeep(Context context)
	{
		// MediaPlayer.create prepares the raw resource, so start can play it at once. Each call
		// makes a new player.
		MediaPlayer mp = MediaPlayer.create(context, R.raw.togglebeep );
		mp.start();	
		// Released once the sound has played.
		mp.setOnCompletionListener(MediaPlayer::release);
	}

	
	// =============================================================================
	// method : MakeSucessSOUND
	// =============================================================================	
	public void MakeSucessSOUND(Context context)
	{
		MediaPlayer mp = MediaPlayer.create(context, R.raw.pass );
		mp.start();	
		// Released once the sound has played.
		mp.setOnCompletionListener(MediaPlayer::release);
	}

	// =============================================================================
	// method : MakeFailedSOUND()
	// =============================================================================
	public void MakeFailedSOUND(Context context)
	{
		MediaPlayer mp = MediaPlayer.create(context, R.raw.failed );
		mp.start();	
		// Released once the sound has played.
		mp.setOnCompletionListener(MediaPlayer::release);
	}

	// =============================================================================
	// method : GetValueOfSingleColumnFromQuery
	// =============================================================================	
	public String GetValueOfSingleColumnFromQuery(Context context,String vQuery)
	{
		// Runs the query through a new DatabaseHandler. The handler's string comes back unchanged,
		// "-1" included.
		DatabaseHandler dbHandler = new DatabaseHandler(context);
		String vResult = dbHandler.GetValueOfSingleColumnFromQuery(vQuery);
		if( vResult.equalsIgnoreCase("-1") )
		{
			return "-1";
		}
		else
		{
			return vResult;
		}
		
	}
}
