package com.obrifen.shah.lmb;

/**
 * Table names, CREATE statements for two tables, column descriptor arrays, and four arrays that
 * must stay in the same index order.
 */
public final class Lib_Util_Database 
{
	public static final String	vFC_TableName = "FareClientData";
	public static final String	vReg_TableName = "tbl_AndroidRegistration";
	public static final String	vScan_TableName = "AndroidFCScanTXN";
	public static final String	vSyncPref_TableName = "AndroidSyncPreference";
	public static final String	vDriver_TableName = "AndroidFCDriverLkup";
	public static final String	vPref_TableName = "AndroidFCPref_Avl";
	public static final String	vVehicle_TableName = "AndroidFCVehicleLkup";
	public static final String	vNFC_StampTXN_TableName = "tbl_NFC_StampTXN";
	/**
	 * vFB_TableName and vAT_TableName are not in vAllTableList, so anything looping over that list
	 * skips them.
	 */
	public static final String	vFB_TableName = "tbl_FarecardBalance";
	public static final String	vAT_TableName = "tbl_AnyTrip";

	/**
	 * The columns here repeat vSyncPref_Columns_Ary_Name in name and order, all declared TEXT, so
	 * times and counts are kept as text. Edit both together.
	 */
	public static final String	vSyncPref_CreateStructure = "CREATE TABLE "+ vSyncPref_TableName + " ( Sync_SeqNo TEXT, Sync_TableNm TEXT, Sync_Diff_No_of_Rec TEXT, Sync_Category TEXT, Sync_Freq_inMins TEXT, Sync_Latest_Android_UpdTime TEXT, Sync_Latest_Server_UpdTime TEXT, Sync_Lot_Size TEXT ); ";

	/**
	 * The columns here repeat vPref_Columns_Ary_Name in name and order. Edit both together.
	 */
	public static final String vPref_CreateStructure = "CREATE TABLE "+ vPref_TableName + " ( SeqNo TEXT, Pref_Name TEXT, Pref_Value TEXT, Pref_Desc TEXT, Pref_LSName TEXT );";

	// StructureArray will contain the Column names of the Database and Related data with that. SeqNo -> Sequence number of the Column
	public static final String[][] vFC_Columns_Ary_Name = 
		{
		{"FC_FCLient_SeqNo","TEXT","NOSYNC","",""}, // This is Sequence No of the FareClient
		{"FC_FareCardUniqueID","TEXT","NOSYNC","",""}, // This is normally TagId on the FareCard
		{"FC_FareAmount","REAL","NOSYNC","",""},
		{"FC_FareBalance","REAL","NOSYNC","",""},
		{"FC_Fare_Swipe","REAL","NOSYNC","",""},
		{"FC_Stolen","TEXT","NOSYNC","",""},
		{"FC_IsActive","TEXT","NOSYNC","",""},
		{"FC_IsDeleted","TEXT","NOSYNC","",""},
		{"FClient_Inactive","TEXT","NOSYNC","",""},
		{"FClient_UpdateDtTime","TEXT","SYNC"," tbl_FareCard ","UpdateDtTime"},
		{"FC_IsSelfPay","TEXT","NOSYNC","",""},
		{"FC_NotifyBal","REAL","NOSYNC","",""},
		{"FC_IsDateExpired","TEXT","NOSYNC","",""},
		{"FClient_FirstNm","TEXT","NOSYNC","",""},
		{"FClient_LastNm","TEXT","NOSYNC","",""},
		{"FClient_MI","TEXT","NOSYNC","",""},
		{"FClient_EmailID","TEXT","NOSYNC","",""},
		{"FC_CardTransactionID","TEXT","NOSYNC","",""},
		{"FC_AllowNegativeBalance","TEXT","NOSYNC","",""}
		};

    /**
     * Each row has five entries: column name, declared type, SYNC or NOSYNC, and for SYNC rows
     * only, a table name and a column name. NOSYNC rows leave the last two empty.
     */
    public static final String[][] vAT_Columns_Ary_Name =
            {
                    {"AT_SeqNo","TEXT","NOSYNC","",""}, // This is Sequence No of the Android table
                    {"Clnt_No","TEXT","NOSYNC","",""}, // this is Client Number.
                    {"Trip_ID","TEXT","NOSYNC","",""},
                    {"CID","TEXT","NOSYNC","",""},
                    {"dt_Start","TEXT","NOSYNC","",""},
                    {"Pickup_Time","TEXT","NOSYNC","",""},
                    {"Dropoff_Time","TEXT","NOSYNC","",""},
                    {"Start_Desc","TEXT","NOSYNC","",""},
                    {"Start_Addr1","TEXT","NOSYNC","",""},
                    {"Dest_Desc","TEXT","NOSYNC","",""},
                    {"Dest_Addr1","TEXT","NOSYNC","",""},
                    {"Actual_Pickup_Time","TEXT","NOSYNC","",""},
                    {"Actual_Dropoff_Time","TEXT","NOSYNC","",""},
                    {"Flag_PickUpPerformed","TEXT","NOSYNC","",""},
                    {"Flag_DropOffPerformed","TEXT","NOSYNC","",""}
            };
    public static final String[][] vFB_Columns_Ary_Name =
            {
                    {"Fc_SeqNo","TEXT","NOSYNC","",""}, // This is Sequence No of the Android table
                    {"Fc_id","TEXT","NOSYNC","",""},
					{"Fc_bal","TEXT","NOSYNC","",""}
            };

	/**
	 * The trailing comma after the last row is allowed in a Java array initializer and adds no
	 * element, so the length stays 2.
	 */
	public static final String[][] vReg_Columns_Ary_Name =
	{
			{"Name","TEXT","NOSYNC","",""},
			{"Value","TEXT","NOSYNC","",""},
	};
	
	// In Case of Scan, Each column will store its data in associated Fields
	public static final String[][] vScan_Columns_Ary_Name =
	{
			{"Scan_SeqNo","TEXT","NOSYNC","",""}, // This is Sequence No of the Android table
			{"FarecardId","TEXT","NOSYNC","",""}, // Its field on the Farecard (Normally Tag_GUID) 
			{"NoOfPersons","Double","NOSYNC","",""},	
			{"FareAmount","Double","NOSYNC","",""},
			{"Comment","TEXT","NOSYNC","",""},
			{"ScanUpdatedTime","TEXT","NOSYNC","",""}, 
			{"ProcessedUnprocessed","TEXT","NOSYNC","",""},
			{"TXNType","TEXT","NOSYNC","",""},
			{"ExceptionIfAny","TEXT","NOSYNC","",""},
			{"PipeLine","TEXT","NOSYNC","",""},
	};

	public static final String[][] vSyncPref_Columns_Ary_Name =
			{
					{"Sync_SeqNo","TEXT","NOSYNC","",""}, // This is Sequence No of the Android table
					{"Sync_TableNm","TEXT","NOSYNC","",""},
					{"Sync_Diff_No_of_Rec","TEXT","NOSYNC","",""},
					{"Sync_Category","TEXT","NOSYNC","",""},
					{"Sync_Freq_inMins","TEXT","NOSYNC","",""},
					{"Sync_Latest_Android_UpdTime","TEXT","NOSYNC","",""},
					{"Sync_Latest_Server_UpdTime","TEXT","NOSYNC","",""},
					{"Sync_Lot_Size","TEXT","NOSYNC","",""},
			};

	/**
	 * Driver_UpdatedOn is the only SYNC row here, naming Driver_Lkup and UpdatedOn in its last two
	 * entries.
	 */
	public static final String[][] vDriver_Columns_Ary_Name =
			{
					{"Driver_SeqNo","TEXT","NOSYNC","",""}, // This is Sequence No of the Android table
					{"Driver_ID","TEXT","NOSYNC","",""},
					{"Driver_FirstName","TEXT","NOSYNC","",""},
					{"Driver_LastName","TEXT","NOSYNC","",""},
					{"Driver_IsDeleted","TEXT","NOSYNC","",""},
					{"Driver_UpdatedOn","TEXT","SYNC","Driver_Lkup","UpdatedOn"},
					{"Driver_CID","TEXT","NOSYNC","",""}
			};
	
	public static final String[][] vPref_Columns_Ary_Name =
			{
					{"SeqNo","TEXT","NOSYNC","",""}, // This is Sequence No of the Android table
					{"Pref_Name","TEXT","NOSYNC","",""},
					{"Pref_Value","TEXT","NOSYNC","",""},
					{"Pref_Desc","TEXT","NOSYNC","",""},
					{"Pref_LSName","TEXT","NOSYNC","",""}
			};

	public static final String[][] vVehicle_Columns_Ary_Name =
			{
					{"Vehicle_SeqNo","TEXT","NOSYNC","",""}, // This is Sequence No of the Android table
					{"Vehicle_ID","TEXT","NOSYNC","",""},
					{"Vehicle","TEXT","NOSYNC","",""},
					{"UpdatedOn","TEXT","SYNC","Vehicle_Lkup","UpdatedOn"},
					{"CID","TEXT","NOSYNC","",""}
			};

	// NFC used for StampingTXN
	public static final String[][] vNFC_StampTXN_Columns_Ary_Name =
	{
			{"FarecardId","TEXT","NOSYNC","",""}, // Its field on the Farecard (Normally Tag_GUID) 
			{"NFC_Tag_GUID","TEXT","NOSYNC","",""},
			{"NFCStampingTime","TEXT","NOSYNC","",""}, 
			{"StampCount","Double","NOSYNC","",""},
			{"Comment","TEXT","NOSYNC","",""}
	};



	// Alright this is the common list and referred in various places
	public static final String[] vAllTableList = { vFC_TableName,vReg_TableName, vScan_TableName, vSyncPref_TableName, vDriver_TableName, vPref_TableName, vVehicle_TableName, vNFC_StampTXN_TableName };
	/**
	 * This array matches vAllTableList by index, as do vAllTableList_Categories and
	 * vAllTable_ColumnsAry. Index 2 is AndroidFCScanTXN, "Scan_Reload_Table", ANDROID_TO_SERVER
	 * and vScan_Columns_Ary_Name. Adding or removing a table means the same position in all four
	 * arrays. "Pref_Table" at index 3 belongs to the sync preference table.
	 */
	public static final String[] vAllTableList_UserDispName = { "Fare_Client_Table" , "Registration", "Scan_Reload_Table" , "Pref_Table", "Driver_Table", "Preferences", "Vehicle_Table", "NFC_Stamping"};
	/**
	 * Five of the eight tables are INACTIVE. The other categories are SERVER_TO_ANDROID, ANDROID
	 * and ANDROID_TO_SERVER.
	 */
	public static final String[] vAllTableList_Categories = 
		{"SERVER_TO_ANDROID", 	// Fare Card Table
		"ANDROID", 				// Registered User Data Table
		"ANDROID_TO_SERVER",	// Scan Transaction Table
		"INACTIVE",				// Sync Preference
		"SERVER_TO_ANDROID",	// Driver Look up
		"INACTIVE",				// Android Preferences
		"INACTIVE",				// Vehicle Lookup
		"INACTIVE"				// NFC StampTXN Lookup
		};

	/**
	 * The order must match vAllTableList, so element i holds the column rows for table i.
	 */
	public static final String[][][] vAllTable_ColumnsAry = { vFC_Columns_Ary_Name, vReg_Columns_Ary_Name, vScan_Columns_Ary_Name, vSyncPref_Columns_Ary_Name, vDriver_Columns_Ary_Name, vPref_Columns_Ary_Name, vVehicle_Columns_Ary_Name, vNFC_StampTXN_Columns_Ary_Name  };
}
