/*
 * Keeps a local SQLite database named posDB in step with a master host over HTTP on port 6688 of
 * the address stored under masterIp. syncToHost pushes queued velvavan_sync_log rows for platform
 * HOST one at a time, oldest first. It marks each accepted row SYNC through markSynced and calls
 * itself again, and once the queue is empty it hands over to syncServerTableStatus. That method
 * reports local tablestatus versions, applies the returned changes and then starts
 * syncServerPendingOrder, which repeats for pendingOrder and its items until the host has nothing
 * left, then broadcasts ACTION_TO_NATIVE. Each step runs from openDatabase and network success
 * callbacks, so the chain moves forward only from inside those callbacks; sendSyncCmd stands apart
 * from it.
 */
package uni.UNIED3F920

import android.content.Intent
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.gson.reflect.TypeToken
import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestFail
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess
import uts.sdk.modules.uxSqlite.ExecDeleteOptions
import uts.sdk.modules.uxSqlite.ExecInsertOptions
import uts.sdk.modules.uxSqlite.ExecRawQueryOptions
import uts.sdk.modules.uxSqlite.ExecSQLOptions
import uts.sdk.modules.uxSqlite.ExecTransactionOptions
import uts.sdk.modules.uxSqlite.ExecUpdateOptions
import uts.sdk.modules.uxSqlite.OpenDatabaseOptions
import uts.sdk.modules.uxSqlite.UxSqlSuccess
import uts.sdk.modules.uxSqlite.openDatabase
import uts.sdk.modules.uxSqlite.rawQuery
import uts.sdk.modules.uxSqlite.execSQL
import uts.sdk.modules.uxSqlite.insert
import uts.sdk.modules.uxSqlite.update
import uts.sdk.modules.uxSqlite.del
import uts.sdk.modules.uxSqlite.transaction

/**
 * Declares no fields, so every method works the same on any instance; the only shared state is the
 * posDB database and the masterIp storage entry, both read again on each call.
 */
open class VelvavanSyncLogService
{

  // Both return paths yield false, so the result never shows whether anything was sent; progress
  // shows only in sync_status values and the console. The work runs in the openDatabase success
  // callback, and each accepted row leads to a fresh call of this method, so one call can drain
  // the whole queue and then continue into the server pulls.
  open fun syncToHost() : Boolean
  {
    console.log("syncToHost");
    
    try {
      openDatabase(OpenDatabaseOptions(name="posDB",success={ res: UxSqlSuccess ->
        try {
          
          // limit 0,1 returns at most one row, the oldest NEW row for HOST by create_time; rows
          // that markSynced has set to SYNC drop out of this query, which is what lets the
          // recursive call below move on to the next entry instead of resending the same one.
          val list = rawQuery(ExecRawQueryOptions("select * from velvavan_sync_log l where l.platform='HOST' and l.sync_status='NEW' order by l.create_time asc limit 0,1"))!!
          if(list.length>0){
            // push the oldest unsynced log entry to the host
            val velvavan_sync_logs = list[0];
            // The four columns are cast straight to String, so a null or non-text column throws
            // into the catch around the query; the row then stays NEW and this call ends without
            // reaching the server pulls.
            val id = velvavan_sync_logs["id"] as String;
            val type =  velvavan_sync_logs["type"] as String;
            val operate =  velvavan_sync_logs["operate"] as String;
            val body =  velvavan_sync_logs["body"] as String;
            // The value read for isKitchenPrintOnPendingOrder is forwarded unchanged with every
            // pushed entry, so it is looked up again for each row.
            val systemSetting = systemSettingService.getValueById("isKitchenPrintOnPendingOrder");
            
            
            try {
              
              val url = "http://" + getStorageSync("masterIp").toString_number_nullable(10) + ":6688/mobile-api/api/table/sync_pda_velvavan_sync_log";
              // Key/value pairs become a JSON object with the fields type, operate, body and
              // isKitchenPrintOnPendingOrder; body goes out as the raw text stored in the log row,
              // not as parsed JSON.
              val param = utsArrayOf<UTSArray<Any?>>(utsArrayOf<Any?>("type",type),utsArrayOf<Any?>("operate",operate),utsArrayOf<Any?>("body",body),utsArrayOf<Any?>("isKitchenPrintOnPendingOrder",systemSetting) );
              val data = UTSJSONObject(Map<String, Any?>(param));
              // The header is an anonymous UTSJSONObject whose Content_Type property is set to
              // application/json, the same form used by every request in this class.
              val header = object : UTSJSONObject() { var Content_Type = "application/json" };
              // Only a response whose success field is true moves the queue forward. A false
              // success, or a transport failure that the fail lambda just logs, leaves the row
              // NEW, so it is sent again on the next call to syncToHost. If data is not a
              // UTSJSONObject or success is not a Boolean, the casts throw inside this callback.
              val postTest = RequestOptions<Any>(url, data, header, "POST", 
                success = {res:RequestSuccess<Any> ->
                  
                  console.log("提交成功:", res.data)
                  val result = res.data as UTSJSONObject 
                  var success = (result.get("success")) as Boolean
                  if (success) {
                    // mark the entry as synced, then continue with the next one
                    var flag = this.markSynced(id);
                    // The chain continues only when markSynced returns true; on false the row
                    // keeps its NEW status and neither the next row nor the server pulls are
                    // started from here.
                    if (flag){
                      this.syncToHost()
                    }
                    
                  }
                  
                  
                }, fail = {err:RequestFail -> console.error("提交失败:", err)});
              
              
              // The two TypeToken<Any> lookups supply the type and raw class name passed to
              // RequestNetworkListener together with the options; every request in this class ends
              // with the same three lines.
              val type = object : TypeToken<Any>() {}.type
              val clzName = object : TypeToken<Any>() {}.rawType.name
              // Sending goes through the NetworkManager singleton, and the outcome reaches only
              // the success or fail lambda of postTest, never this method's return value.
              NetworkManager.getInstance().request(postTest, RequestNetworkListener<Any>(postTest, type, clzName));
              
              
            }
            catch (e:Throwable)
            {
              // Catches errors while building or sending the request; the row stays NEW and the
              // chain stops for this call.
              console.log("=======================================================");
              console.log(e);
              console.log("=======================================================");
            }
            
          }
          else{
            // Server state is pulled only once no NEW HOST row is left, so local changes are
            // always pushed before table status and orders are fetched.
            this.syncServerTableStatus()
          } 
          
        }
        catch (e:Throwable)
        {
          // Catches failures of the query and of the column casts; they are only logged.
          console.log(e);
        }
        
      }))
      // Returned as soon as openDatabase has been called, whatever the callback later does.
      return false;
    }
    catch (e:Throwable)
    {
      // Reached only if openDatabase itself throws; the method then falls through to the same
      // false result.
      console.log(e);
    }
    
    return false;
    
    
    
  }

  // Posts an empty JSON object to sync_send_cmd and logs the response. No fail callback is given,
  // so only success is printed, and errors while building the request go to the catch below.
  // Nothing else in this class calls it, and it does not touch posDB.
  open fun sendSyncCmd() : Unit
  {
    try {
      val url = "http://" + getStorageSync("masterIp").toString_number_nullable(10) + ":6688/mobile-api/api/table/sync_send_cmd";
      val data = UTSJSONObject()
      val header = object : UTSJSONObject() { var Content_Type = "application/json" };
      val postTest = RequestOptions<Any>(url, data, header, "POST", 
        success = {res:RequestSuccess<Any> ->
          console.log(res)
          
        });
      
      
      val type = object : TypeToken<Any>() {}.type
      val clzName = object : TypeToken<Any>() {}.rawType.name
      // Same dispatch pattern as in syncToHost; the response only reaches the success lambda
      // above.
      NetworkManager.getInstance().request(postTest, RequestNetworkListener<Any>(postTest, type, clzName));
      
    }
    catch (e:Throwable)
    {
      console.log(e);
    }
    
    
  }
  
  // Sets the velvavan_sync_log row with the given id to SYNC and returns what execSQL reported.
  // flag starts false and is assigned only in the openDatabase success callback, so the result is
  // true only if that callback has run before the return and the update reported true. For
  // example, id a'b turns into where id='a''b'. An exception is logged and leaves false.
  open fun markSynced(id:String) : Boolean
  {
    var flag = false;
    
    try {
      openDatabase(OpenDatabaseOptions(name="posDB",success={ res: UxSqlSuccess ->
        
        // quotes are doubled so the id stays a single SQL string literal
        flag =execSQL(ExecSQLOptions(sql="update velvavan_sync_log set sync_status='SYNC' where id='"+id.replace("'", "''")+"'"))!!
        
      }))
      
    }
    catch (e:Throwable)
    {
      console.log(e);
    }
    
    return flag;
    
    
    
  }
  // Sends every local tablestatus uid with its rowVersion, then applies the host's changes item by
  // item. Each change kind has its own try, so one bad item does not stop the others. Once the
  // host answers with success true, syncServerPendingOrder is called after the loop even when the
  // data array is empty; a false success or a failed request ends the chain here. Returns false on
  // both paths.
  open fun syncServerTableStatus() : Boolean
  {
    
    console.log("syncServerTableStatus")
    
    try {
      openDatabase(OpenDatabaseOptions(name="posDB",success={ res: UxSqlSuccess ->
       
        try {
          
          // No where clause, so every local table status row is reported to the host.
          val rsJsons = rawQuery(ExecRawQueryOptions("select uid,rowVersion from tablestatus"))
          val jsonArray = UTSArray<UTSJSONObject>()
          
          // An empty table leaves jsonArray empty, and the request is still sent with an empty
          // array as its body.
          if(rsJsons!!.length>0)
          {
            
            var i: Number = 0
            while (i < rsJsons.length)
            {
              
              val json = rsJsons[i]
              val apiJson = UTSJSONObject()
              // Each entry uses the short keys uid and v, for example {uid: 5, v: 2} for a row
              // with uid 5 and rowVersion 2.
              apiJson.set("uid", json["uid"])
              apiJson.set("v", json["rowVersion"])
              jsonArray.push(apiJson) 
              i++
            }
          }
          
          try {
            
             
            val url = "http://" + getStorageSync("masterIp").toString_number_nullable(10) + ":6688/mobile-api/api/table/get_server_table_status";
            
            // The array is sent as JSON text in a field named body, not as a nested array; two
            // rows give body [{"uid":"5","v":2},{"uid":"7","v":1}] in string form.
            val parms = object : UTSJSONObject() { var body = JSON.stringify(jsonArray) };
            
            val header = object : UTSJSONObject() { var Content_Type = "application/json" };
            val postTest = RequestOptions<Any>(url, parms, header, "POST", 
              success = {res:RequestSuccess<Any> ->
                
                console.log("sync_table_status: ", res.data)
                val result = res.data as UTSJSONObject 
                var success = (result.get("success")) as Boolean
                if (success) {
                  // The writes run in a new openDatabase callback, because this code runs later,
                  // inside the network success lambda.
                  openDatabase(OpenDatabaseOptions(name="posDB",success={ res: UxSqlSuccess ->
                    
                    var data = result.get("data") as UTSArray<*>
                    if (data.length > 0){
                      var i: Number = 0
                      while (i < data.length){
                        // Each item carries uid and oper, and for u and a also a data object whose
                        // snake_case keys are copied into camelCase tablestatus columns. These
                        // three casts sit outside the per-item try blocks, so a malformed item
                        // aborts the rest of the loop and also skips the following
                        // syncServerPendingOrder call.
                        var item = data[i] as UTSJSONObject
                        var uid = item.get("uid") as String
                        var oper = item.get("oper") as String
                        
                        // u updates the existing local row with the same uid; the fields are
                        // copied as received, without the string conversions used by the a branch.
                        if(oper=="u"){
                          try {
                            console.log(1)
                            var obj = item.get("data") as UTSJSONObject
                            var objUid = obj.get("uid") as String
                            var pendingOrderUid = obj.get("pending_order_uid");
                            var groupUid =  obj.get("group_uid")
                            // A pending_order_uid that is null or the text None becomes an empty
                            // string; any other value is cast to String, so a numeric value throws
                            // and the item is skipped. For example, None gives "" and "88" stays
                            // "88".
                            pendingOrderUid = if (pendingOrderUid == null || pendingOrderUid == "None") "" else pendingOrderUid as String
                            groupUid = if (groupUid == null) "" else groupUid as String
                            
                            var dbObj = UTSJSONObject() ;
                            console.log(2)
                            dbObj.set("userId",obj.get("user_id"));
                            dbObj.set("uid",objUid);
                            dbObj.set("regionUid",obj.get("region_uid"));
                            dbObj.set("tableUid",obj.get("table_uid"));
                            dbObj.set("peopleCount",obj.get("people_count"));
                            dbObj.set("childrenCount",obj.get("children_count"));
                            dbObj.set("status",obj.get("status"));
                            dbObj.set("pendingOrderUid",pendingOrderUid);
                            dbObj.set("cashierUid",obj.get("cashier_uid"));
                            dbObj.set("updatedDateTime",obj.get("updated_date_time"));
                            dbObj.set("createdDateTime",obj.get("created_date_time"));
                            dbObj.set("customerUid",obj.get("customer_uid"));
                            dbObj.set("isPrepare",obj.get("is_prepare"));
                            dbObj.set("SourceType",obj.get("source_type"));
                            dbObj.set("SourceUid",obj.get("source_uid"));
                            dbObj.set("rowVersion",obj.get("row_version"));
                            dbObj.set("groupUid",groupUid);
                            // The where clause comes from objUid parsed as a Long, so "42" gives
                            // uid=42 and leading zeros are dropped. A non-numeric uid throws
                            // NumberFormatException, which is caught below, and the row is left as
                            // it was. content and values receive the same object.
                            update(ExecUpdateOptions(table="tablestatus",content=dbObj,where="uid="+objUid.toLong(),values=dbObj));
                            
                          }
                          catch (e:Throwable)
                          {
                            console.log("=======================================================");
                            console.log(e);
                            console.log("=======================================================");
                          }
                          
                        }
                        
                        else if (oper=="a"){
                          // a inserts a new row. Id-like fields go through
                          // toString_number_nullable, so numeric ids from the host are stored in
                          // text form rather than cast, and pendingOrderUid and groupUid are
                          // turned into strings with toString.
                          try {
                            var obj = item.get("data") as UTSJSONObject
                            console.log(obj)
                            var objUid = obj.get("uid") as String
                            var pendingOrderUid = obj.get("pending_order_uid");
                            var groupUid =  obj.get("group_uid")
                            // A null or None pending_order_uid becomes an empty string, and so
                            // does a null group_uid, matching the u branch.
                            pendingOrderUid = if (pendingOrderUid == null || pendingOrderUid == "None") "" else pendingOrderUid.toString_number_nullable(10)
                            groupUid = if (groupUid == null) "" else groupUid.toString_number_nullable(10)
                            
                            var dbObj = UTSJSONObject() ;
                            
                            dbObj.set("userId",obj.get("user_id").toString_number_nullable());
                            dbObj.set("uid",objUid);
                            dbObj.set("regionUid",obj.get("region_uid").toString_number_nullable());
                            dbObj.set("tableUid",obj.get("table_uid").toString_number_nullable());
                            dbObj.set("peopleCount",obj.get("people_count"));
                            dbObj.set("childrenCount",obj.get("children_count"));
                            dbObj.set("status",obj.get("status"));
                            dbObj.set("pendingOrderUid",pendingOrderUid.toString());
                            dbObj.set("cashierUid",obj.get("cashier_uid").toString_number_nullable());
                            dbObj.set("updatedDateTime",obj.get("updated_date_time"));
                            dbObj.set("createdDateTime",obj.get("created_date_time"));
                            dbObj.set("customerUid",obj.get("customer_uid").toString_number_nullable());
                            dbObj.set("isPrepare",obj.get("is_prepare"));
                            dbObj.set("SourceType",obj.get("source_type"));
                            dbObj.set("SourceUid",obj.get("source_uid").toString_number_nullable());
                            dbObj.set("rowVersion",obj.get("row_version"));
                            dbObj.set("groupUid",groupUid.toString());
                            insert(ExecInsertOptions(table="tablestatus",content=dbObj,values=dbObj));
                            
                            
                          }
                          catch (e:Throwable)
                          {
                            console.log("=======================================================");
                            console.log(e);
                            // Only this branch passes the error message to E in addition to
                            // logging it.
                            E("桌台同步失败【${e.message}】")
                            console.log("=======================================================");
                          }
                        }
                        
                        else if(oper=="d"){
                          try {
                            // d uses the item's top-level uid, as no data object is read. For
                            // example, "42" gives delete from tablestatus where uid=42, and a
                            // non-numeric uid throws before any SQL runs.
                            var sql = "delete from tablestatus where uid="+uid.toLong()
                            console.log(sql);
                            execSQL(ExecSQLOptions(sql=sql))
                            
                          }
                          catch (e:Throwable)
                          {
                            console.log("=======================================================");
                            console.log(e);
                            console.log("=======================================================");
                          }
                        }
                        
                        // The counter moves forward after every item, so an oper other than u, a
                        // or d is skipped without any effect.
                        i++
                        
                      }
                      
                    }
                    this.syncServerPendingOrder();
                    
                  }))
                }
                
                
              }, fail = {err:RequestFail -> console.error("提交失败:", err)});
            
            
            val type = object : TypeToken<Any>() {}.type
            val clzName = object : TypeToken<Any>() {}.rawType.name
            NetworkManager.getInstance().request(postTest, RequestNetworkListener<Any>(postTest, type, clzName));
            
            
          }
          catch (e:Throwable)
          {
            console.log("=======================================================");
            console.log(e);
            console.log("=======================================================");
          }
          
        }
        catch (e:Throwable)
        {
          console.log(e);
        }

        
        
      }))
      // Same as in syncToHost: the value is fixed and does not depend on what the callback does.
      return false;
    }
    catch (e:Throwable)
    {
      console.log(e);
    }
    
    return false;
    
    
    
  }
  
  // Pulls pending order changes in rounds. Each round sends every local pendingOrder uid with its
  // fullRowVersion, applies the returned d, u and a items, and calls this method again if no item
  // failed. A successful round with an empty data array ends the chain with a broadcast to the
  // native side, and a response with success false passes the host's message to E. Returns false
  // on both paths.
  open fun syncServerPendingOrder() : Boolean
  {
    
    
    try {
      openDatabase(OpenDatabaseOptions(name="posDB",success={ res: UxSqlSuccess ->
        
        try {
          
          // Orders are versioned by fullRowVersion rather than rowVersion, and every local order
          // is reported in each round.
          val rsJsons = rawQuery(ExecRawQueryOptions("select uid,fullRowVersion from pendingOrder"))
          val jsonArray = UTSArray<UTSJSONObject>()
          
          if(rsJsons!!.length>0)
          {
            
            var i: Number = 0
            while (i < rsJsons.length)
            {
              val json = rsJsons[i]
              console.log(json)
              val apiJson = UTSJSONObject()
              apiJson.set("uid", json["uid"])
              // Each entry has the same short keys as the table status request, with v holding
              // fullRowVersion.
              apiJson.set("v", json["fullRowVersion"])
              jsonArray.push(apiJson)
              i++
              
            }
          }
          
          try {
            
            
            val url = "http://" + getStorageSync("masterIp").toString_number_nullable(10) + ":6688/mobile-api/api/table/get_server_pending_order";
           
            // The body has the same JSON-text form as the table status request.
            val parms = object : UTSJSONObject() { var body = JSON.stringify(jsonArray) };
            
            val header = object : UTSJSONObject() { var Content_Type = "application/json" };
            val postTest = RequestOptions<Any>(url, parms, header, "POST", 
              success = {res:RequestSuccess<Any> ->
                

                console.log("sync_pending_order: ", res.data)
                val result = res.data as UTSJSONObject 
                var success = (result.get("success")) as Boolean
                if (success) {
                  // A new database callback again wraps the writes, as this runs inside the
                  // network success lambda.
                  openDatabase(OpenDatabaseOptions(name="posDB",success={ res: UxSqlSuccess ->
                    
                    var data = result.get("data") as UTSArray<*>
                    if (data.length > 0){
                      // isProg stays true only while every d, u and a item finishes without a
                      // caught exception; one caught failure prevents the next round, but the
                      // remaining items of this round are still applied.
                      var isProg = true
                      var i: Number = 0
                      while (i < data.length){
                        var item = data[i] as UTSJSONObject
                        // The uid and oper casts are outside the per-item try, so a malformed item
                        // aborts the loop before the recursion or broadcast below is reached.
                        var uid = item.get("uid") as String
                        var oper = item.get("oper") as String
                        console.log("【pendingOrder】【${oper}】: "+uid)
                        // d removes the order row, then every pendingOrderItem row that points to
                        // it, each with its own statement. For example, uid "9" gives where uid=9
                        // and where pendingOrderUid=9, and a non-numeric uid throws at the first
                        // statement.
                        if(oper=="d"){
                          try {
                            var sql = "delete from pendingOrder where uid="+uid.toLong()
                            execSQL(ExecSQLOptions(sql=sql))
                            sql = "delete from pendingOrderItem where pendingOrderUid="+uid.toLong()
                            execSQL(ExecSQLOptions(sql=sql))
                          }
                          catch (e:Throwable)
                          {
                            console.log("=======================================================");
                            console.log(e);
                            console.log("=======================================================");
                            isProg = false;
                          }
                        }
                        else if(oper=="u" || oper =="a"){
                          try{
                            console.log("aaaaaaaaaaaaaaaaaaaa");
                            // all writes of this order run in one transaction
                            val batchDbOperPush = UTSArray<BatchDBOper>()
                            // Order fields arrive under pending_order and item rows under
                            // pending_order_items, unlike table status items, which use data.
                            var  obj = item.get("pending_order") as UTSJSONObject;
                            console.log(obj);
                            var objUid = obj.get("uid") as String;
                            var tableStatusUid = obj.get("table_status_uid");
                            var cashierUid = obj.get("cashier_uid");
                            var customerUid = obj.get("customer_uid");
                            var groupUid = obj.get("group_uid");
                            
                            console.log("bbbbbbbbbbbbbbbbbbbbbb");
                            
                            // Each of the four uid fields turns null into an empty string; a
                            // non-null value that is not a String throws, and the order is skipped
                            // with isProg set to false.
                            tableStatusUid = if (tableStatusUid == null) "" else tableStatusUid as String
                            console.log("cccccccccccccccccccccc");
                            cashierUid = if (cashierUid == null) "" else cashierUid as String
                            console.log("ddddddddddddddddd");
                            customerUid = if (customerUid == null) "" else customerUid as String
                            console.log("eeeeeeeeeeeeeeeeeeeeeeee");
                            groupUid = if (groupUid == null) "" else groupUid as String
                            console.log("000000000000000000");
                            
                            // Copies the host's snake_case order fields into the camelCase
                            // pendingOrder columns, using the normalised uid values for customer,
                            // cashier, table status and group.
                            var dbObj2 = UTSJSONObject() ;
                            dbObj2.set("uid",objUid);
                            dbObj2.set("userId",obj.get("user_id"));
                            dbObj2.set("wipeZero",obj.get("wipe_zero"));
                            dbObj2.set("discount",obj.get("discount"));
                            dbObj2.set("promotionDiscount",obj.get("promotion_discount"));
                            dbObj2.set("manualDiscount",obj.get("manual_discount"));
                            dbObj2.set("serviceFee",obj.get("service_fee"));
                            dbObj2.set("totalProfit",obj.get("total_profit"));
                            console.log("1111111111111111")
                            dbObj2.set("totalAmount",obj.get("total_amount"));
                            
                            console.log("222222222222222222222")
                            dbObj2.set("unpaidAmount",obj.get("unpaid_amount"));
                            dbObj2.set("taxAmount",obj.get("tax_amount"));
                            dbObj2.set("originalTotalAmount",obj.get("original_total_amount"));
                            dbObj2.set("receivedAmount",obj.get("received_amount"));
                            dbObj2.set("peopleCount",obj.get("people_count"));
                            dbObj2.set("remark",obj.get("remark"));
                            dbObj2.set("guiders",obj.get("guiders"));
                            dbObj2.set("customerUid",customerUid);
                            dbObj2.set("cashierUid",cashierUid);
                            dbObj2.set("tableUid",obj.get("table_uid"));
                            dbObj2.set("regionUid",obj.get("region_uid"));
                            dbObj2.set("orderTagUids",obj.get("order_tag_uids"));
                            dbObj2.set("sourceType",obj.get("source_type"));
                            dbObj2.set("sourceUid",obj.get("source_uid"));
                            dbObj2.set("sourceNumber",obj.get("source_number"));
                            dbObj2.set("state",obj.get("state"));
                            dbObj2.set("createdDateTime",obj.get("created_date_time"));
                            dbObj2.set("updatedDateTime",obj.get("updated_date_time"));
                            dbObj2.set("lock",obj.get("lock"));
                            dbObj2.set("tableStatusUid",tableStatusUid);
                            dbObj2.set("quantity",obj.get("quantity"));
                            dbObj2.set("deposit",obj.get("deposit"));
                            dbObj2.set("tempCustomerAddress",obj.get("temp_customer_address"));
                            dbObj2.set("rowVersion",obj.get("row_version"));
                            dbObj2.set("fullRowVersion",obj.get("full_row_version"));
                            dbObj2.set("serviceFeeState",obj.get("service_fee_state"));
                            dbObj2.set("oriServiceFee",obj.get("ori_service_fee"));
                            dbObj2.set("groupUid",groupUid);
                            dbObj2.set("serviceFeeInfos",obj.get("service_fee_infos"));
                            dbObj2.set("ticketReferFrom",obj.get("ticket_refer_from"));
                            dbObj2.set("additionalInfo",obj.get("additional_info"));
                            dbObj2.set("customerRewardPoint",obj.get("customer_reward_point"));
                            dbObj2.set("orderNo",obj.get("order_no"));
                            dbObj2.set("isFreeDiscount",obj.get("is_free_discount"));
                            // a queues an insert with an empty where; u queues an update keyed by
                            // objUid parsed as a Long, so "15" gives uid=15.
                            if (oper == "a"){
                              batchDbOperPush.push(BatchDBOper("insert" ,"pendingOrder", dbObj2,""));
                            }
                            else if (oper == "u") {
                              batchDbOperPush.push(BatchDBOper("update" ,"pendingOrder", dbObj2,"uid="+objUid.toLong()));
                            }
                            // Item rows, when present, are rebuilt from scratch: one delete by
                            // pendingOrderUid is queued first, then one insert per item, so items
                            // the host no longer lists disappear locally.
                            var arr = item.get("pending_order_items") as UTSArray<*>
                            if(arr!=null)
                            {
                              // replace all items of the order, an empty list included
                              batchDbOperPush.push(BatchDBOper("delete" ,"pendingOrderItem", null ,"pendingOrderUid="+objUid.toLong()));
                              
                              
                              
                              var j: Number = 0
                              while (j<arr.length){
                                  var orderItem = arr[j] as UTSJSONObject;
                                  
                                  var itemUid = orderItem.get("uid") as String;
                                  // fails on a non-numeric item uid
                                  itemUid.toLong();
                                  
                                  
                                  var dbObj = UTSJSONObject() ;
                                  
                                  dbObj.set("userId",orderItem.get("user_id"));
                                  // The item's uid and pendingOrderUid are stored as received;
                                  // only the parse above checks the item uid.
                                  dbObj.set("uid",orderItem.get("uid"));
                                  dbObj.set("pendingOrderUid",orderItem.get("pending_order_uid"));
                                  dbObj.set("productUid",orderItem.get("product_uid"));
                                  dbObj.set("isNullCodeProduct",orderItem.get("is_null_code_product"));
                                  dbObj.set("buyPrice",orderItem.get("buy_price"));
                                  dbObj.set("systemPrice",orderItem.get("system_price"));
                                  dbObj.set("sellPrice",orderItem.get("sell_price"));
                                  dbObj.set("promotionalPrice",orderItem.get("promotional_price"));
                                  dbObj.set("customerPrice",orderItem.get("customer_price"));
                                  dbObj.set("customerDiscount",orderItem.get("customer_discount"));
                                  dbObj.set("manualDiscount",orderItem.get("manual_discount"));
                                  dbObj.set("promotionDiscount",orderItem.get("promotion_discount"));
                                  dbObj.set("productAttributeSubtotal",orderItem.get("product_attribute_subtotal"));
                                  dbObj.set("discountedProductAttributeSubtotal",orderItem.get("discounted_product_attribute_subtotal"));
                                  dbObj.set("quantity",orderItem.get("quantity"));
                                  dbObj.set("sellPriceWithoutTax",orderItem.get("sell_price_without_tax"));
                                  dbObj.set("taxFee",orderItem.get("tax_fee"));
                                  dbObj.set("promotionComboGroupBatchNo",orderItem.get("promotion_combo_group_batch_no"));
                                  dbObj.set("promotionComboGroupUid",orderItem.get("promotion_combo_group_uid"));
                                  dbObj.set("promotionComboGroupQuantity",orderItem.get("promotion_combo_group_quantity"));
                                  dbObj.set("promotionComboGroupName",orderItem.get("promotion_combo_group_name"));
                                  dbObj.set("promotionComboGroupSystemPrice",orderItem.get("promotion_combo_group_system_price"));
                                  dbObj.set("promotionComboGroupSellPrice",orderItem.get("promotion_combo_group_sell_price"));
                                  dbObj.set("PromotionComboGroupRuleUid",orderItem.get("promotion_combo_group_rule_uid"));
                                  dbObj.set("productName",orderItem.get("product_name"));
                                  dbObj.set("barcode",orderItem.get("barcode"));
                                  dbObj.set("scanBarcode",orderItem.get("scan_barcode"));
                                  dbObj.set("totalProfit",orderItem.get("total_profit"));
                                  dbObj.set("subTotal",orderItem.get("sub_total"));
                                  dbObj.set("giveReason",orderItem.get("give_reason"));
                                  dbObj.set("orderBatchUid",orderItem.get("order_batch_uid"));
                                  dbObj.set("orderBatch",orderItem.get("order_batch"));
                                  dbObj.set("productAttributes",orderItem.get("product_attributes"));
                                  dbObj.set("guiders",orderItem.get("guiders"));
                                  dbObj.set("discountDetails",orderItem.get("discount_details"));
                                  dbObj.set("dishesStatus",orderItem.get("dishes_status"));
                                  dbObj.set("kitchenStatus",orderItem.get("kitchen_status"));
                                  dbObj.set("createdDateTime",orderItem.get("created_date_time"));
                                  dbObj.set("remark",orderItem.get("remark"));
                                  dbObj.set("updatedDateTime",orderItem.get("updated_date_time"));
                                  dbObj.set("additionalInfo",orderItem.get("additional_info"));
                                  dbObj.set("isWaitWeigh",orderItem.get("is_wait_weigh"));
                                  dbObj.set("thirdCouponInfoUid",orderItem.get("third_coupon_info_uid"));
                                  
                                  
                                  
                                  // The batch ends up ordered as the order insert or update, then
                                  // the item delete, then the item inserts in array order.
                                  batchDbOperPush.push(BatchDBOper("insert" ,"pendingOrderItem", dbObj , ""));
                                
                                j++
                                
                              }
                              
                            }
                            
                            if (batchDbOperPush.length > 0) {
                              // The queued operations run in a transaction, in the order they were
                              // pushed, from inside yet another openDatabase callback.
                              openDatabase(OpenDatabaseOptions(name="posDB",success={ res: UxSqlSuccess ->
                                transaction(ExecTransactionOptions({
                                  
                                  // Here i is each queued BatchDBOper, not the item counter;
                                  // operate picks insert, update or delete, and the !! assertions
                                  // rely on each kind having the fields pushed for it above.
                                  for (i in batchDbOperPush) {
                                    if (i.operate == "insert"){
                                      insert(ExecInsertOptions(table=i.table!!,content=i.content!!,values=i.content!!))
                                    }
                                    else if (i.operate == "update"){
                                      update(ExecUpdateOptions(table=i.table!!,content=i.content!!,where=i.where!!,values=i.content!!))
                                    }
                                    else if (i.operate == "delete"){
                                      del(ExecDeleteOptions(table=i.table!!, where=i.where!!))
                                    }
                                    
                                  }
                                  true
                                  
                                }))
                                
                              }))
                            }
                            
                            }
                            catch (e:Throwable)
                            {
                              console.log("=======================================================");
                              console.log(e);
                              E("订单同步异常【${e.message}】")
                              console.log("=======================================================");
                              isProg = false
                            }
                            
                            
                        }
                        // The counter moves forward whatever oper was, so unknown opers are passed
                        // over.
                        i++
                      }
                      // Another round starts only after a clean pass; it sends the updated
                      // fullRowVersion values, so the host can answer with further changes or with
                      // an empty list that ends the chain.
                      if (isProg){
                        this.syncServerPendingOrder();
                      }
                    }
                    else {
                      // nothing left to sync: tell the native side to reload the tables
                      try {
                        // Sent only in a round whose data array is empty: an Intent with action
                        // ACTION_TO_NATIVE and a message string extra under key, broadcast through
                        // the uni activity when one is available.
                        val intent = Intent("ACTION_TO_NATIVE")
                        intent.putExtra("key", "桌台更新啦，请退出重新进入！")
                        val uniActivity = UTSAndroid.getUniActivity()
                        if (uniActivity != null) {
                          uniActivity.sendBroadcast(intent)
                        }
                      }
                      catch (e:Throwable)
                      {
                        console.log(e);
                      }
                    }
                     
                  }))
                }
                else {
                  // success false passes the host's message to E, converted with
                  // toString_number_nullable, and no further round is started.
                  E("订单同步异常【" + result.get("message").toString_number_nullable(10) + "】")
                }
                
                
              }, fail = {err:RequestFail -> console.error("提交失败:", err)});
            
            
            val type = object : TypeToken<Any>() {}.type
            val clzName = object : TypeToken<Any>() {}.rawType.name
            // Same dispatch pattern; the round's outcome only reaches the success or fail lambda
            // above.
            NetworkManager.getInstance().request(postTest, RequestNetworkListener<Any>(postTest, type, clzName));
            
            
          }
          catch (e:Throwable)
          {
            console.log("=======================================================");
            console.log(e);
            console.log("=======================================================");
          }
          
        }
        catch (e:Throwable)
        {
          console.log(e);
        }
        
        
        
      }))
      // The value is fixed and is returned before any of the rounds has finished.
      return false;
    }
    catch (e:Throwable)
    {
      console.log(e);
    }
    
    return false;
    
    
    
  }
  
  
  

}
