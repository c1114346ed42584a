/*
 * Reads and changes restaurant table state in a local SQLite database named posDB through the
 * uxSqlite module. The query methods open the database, run a raw SQL select and copy each row map
 * into area, table or list-info objects, returning null when anything throws. Opening, clearing
 * and cancelling a table build a list of BatchDBOper entries, apply them in one transaction
 * together with a row in velvavan_sync_log, and then start a promise that calls
 * velvavanSyncLogService.syncToHost. Every method that reads or writes calls openDatabase first,
 * either itself or through batchOper, and string arguments are put into SQL with their single
 * quotes doubled.
 */
package uni.UNIED3F920

import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString

import uts.sdk.modules.uxSqlite.ExecDeleteOptions
import uts.sdk.modules.uxSqlite.ExecInsertOptions
import uts.sdk.modules.uxSqlite.ExecRawQueryOptions
import uts.sdk.modules.uxSqlite.ExecTransactionOptions
import uts.sdk.modules.uxSqlite.ExecUpdateOptions
import uts.sdk.modules.uxSqlite.OpenDatabaseOptions
import uts.sdk.modules.uxSqlite.UxSqlSuccess
import uts.sdk.modules.uxSqlite.del
import uts.sdk.modules.uxSqlite.insert
import uts.sdk.modules.uxSqlite.openDatabase
import uts.sdk.modules.uxSqlite.rawQuery
import uts.sdk.modules.uxSqlite.transaction
import uts.sdk.modules.uxSqlite.update

class RestaurantTableService {
	//查询区域信息
	fun queryAreaList() : UTSArray<RestaurantArea>? {
		try{
			// The list comes back empty when the table has no rows, and null is returned only when
			// an exception is caught.
			var areaList = UTSArray<RestaurantArea>()
			// The success callback is empty, so the call is made only to open posDB before the
			// query below.
			openDatabase(OpenDatabaseOptions(name="posDB", success = { res : UxSqlSuccess ->
			}))
			
			// Each row is a map keyed by column name, so keys such as uId must match the column
			// case exactly.
			var qryres = rawQuery(ExecRawQueryOptions(sql = "select * from restaurantArea")) as UTSArray<Map<String,Any>>
			
			if(qryres.length > 0){
				var i : Number = 0
				while(i < qryres.length){
					var tmpres = qryres[i]
					val area = RestaurantArea()
					// If uId or name is NULL in a row, the cast throws, the catch logs it and the
					// caller gets null instead of a partial list.
					area.uid = tmpres["uId"] as String
					area.name = tmpres["name"] as String
					areaList.push(area)
					i++
				}
			}
			return areaList
		}catch(e : Throwable){
			console.log(e)
		}
		return null
	}
	
	//查询指定餐桌区域的餐桌，status为-1时查询全部
	fun queryTableListByAreaUid( areaUid : String , status : Number) : UTSArray<TableListInfo>? {
		try{
			var tableList = UTSArray<TableListInfo>()
			
			openDatabase(OpenDatabaseOptions(name="posDB", success = { res : UxSqlSuccess ->
			}))

			// The left joins keep tables that have no status row. A status row joins only when its
			// rowVersion is above 0 and its groupUid is not 0. Quotes in areaUid are doubled, so
			// A'1 becomes 'A''1'.
			var querySql = "select t.*,s.status,s.peopleCount,s.peopleCount,s.pendingOrderUid,po.totalAmount,po.rowVersion,po.fullRowVersion from restaurantTable t left join tablestatus s on t.uId = s.tableUid and s.rowVersion>0 and s.groupUid != 0 left join pendingOrder po on s.pendingOrderUid = po.uid where t.restaurantAreaUId = '"+areaUid.replace("'", "''")+"' "
			
			// A status of -1 adds no filter. A status of 0 also matches tables with no joined
			// status row. Any other value needs an exact match, which drops tables with no status
			// row.
			if(!numberEquals(status, -1)){
				if(numberEquals(status, 0)){
					querySql = querySql + " and (s.status="+status.toString(10)+" or s.status is null) "
				}else{
					querySql = querySql + " and s.status="+status.toString(10)+" "
				}
				
			}
			
			querySql = querySql + " order by t.tableOrder asc "
			
			var qryres = rawQuery(ExecRawQueryOptions(sql = querySql)) as UTSArray<Map<String,Any>>
			
			if(qryres.length > 0){
				var i : Number = 0
				while(i < qryres.length){
					var tmpres = qryres[i]
					val tmpInfo = TableListInfo()
					
					tmpInfo.uid = tmpres["uId"] as String
					tmpInfo.restaurantAreaUid = tmpres["restaurantAreaUId"] as String
					tmpInfo.name = tmpres["name"] as String
					
					
					// Columns from the left joins are NULL for tables with no status row, so the
					// numbers default to 0 while pendingOrderUid stays null.
					tmpInfo.status = if(tmpres["status"] != null){tmpres["status"] as Number}else{0}
					tmpInfo.pendingOrderUid = tmpres["pendingOrderUid"] as String?
					tmpInfo.peopleCount = if(tmpres["peopleCount"] != null){tmpres["peopleCount"] as Number}else{0}
					tmpInfo.totalAmount = if(tmpres["totalAmount"] != null){tmpres["totalAmount"] as Number}else{0}
					tmpInfo.rowVersion = if(tmpres["rowVersion"] != null){tmpres["rowVersion"] as Number}else{0}
					tmpInfo.fullRowVersion = if(tmpres["fullRowVersion"] != null){tmpres["fullRowVersion"] as Number}else{0}
					
					tableList.push(tmpInfo)
					i++
				}
			}
			return tableList
		}catch(e : Throwable){
			console.log(e)
		}
		return null
	}
	
	
	fun getByUid( tableUid : String) : RestaurantTable?{
		try{
			openDatabase(OpenDatabaseOptions(name="posDB", success = { res : UxSqlSuccess ->
			}))
			
			// Only the first matching row is read, and null is returned when there is none.
			var qryres = rawQuery(ExecRawQueryOptions(sql = "select * from restaurantTable where uId = '"+tableUid.replace("'", "''")+"'")) as UTSArray<Map<String,Any>>
			
			if(qryres.length > 0){
				val tmpres0 = qryres[0]
				val tmpData = RestaurantTable()
				tmpData.uid = tmpres0["uId"] as String
				tmpData.restaurantAreaUid = tmpres0["restaurantAreaUId"] as String
				tmpData.number = tmpres0["number"] as String
				tmpData.name = tmpres0["name"] as String
				// The numeric columns are cast without a null check, so a NULL value makes the
				// method log the error and return null.
				tmpData.enable = tmpres0["enable"] as Number
				tmpData.tableOrder = tmpres0["tableOrder"] as Number
				
				tmpData.tableType = tmpres0["tableType"] as Number
				tmpData.seatingQuantity = tmpres0["seatingQuantity"] as Number
				tmpData.seatingFee = tmpres0["seatingFee"] as Number
				tmpData.seatingMinFeeLimit = tmpres0["seatingMinFeeLimit"] as Number
				
				return tmpData
			}
		}catch(e : Throwable){
			console.log(e)
		}
		return null
	}
	
	
	fun getAreaByUid( areaUid : String) : RestaurantArea?{
		try{
			openDatabase(OpenDatabaseOptions(name="posDB", success = { res : UxSqlSuccess ->
			}))
			
			// This works like getByUid but reads only the id and the name.
			var qryres = rawQuery(ExecRawQueryOptions(sql = "select * from restaurantArea where uId = '"+areaUid.replace("'", "''")+"'")) as UTSArray<Map<String,Any>>
			if(qryres.length > 0){
				val tmpres0 = qryres[0]
				val tmpData = RestaurantArea()
				tmpData.uid = tmpres0["uId"] as String
				tmpData.name = tmpres0["name"] as String
				return tmpData
			}
		}catch(e : Throwable){
			console.log(e)
		}
		return null
	}
	
	
	
	
	//开台,,同时更改tablestatus,log表入库
	fun kaitai(tableUid : String, restaurantAreaUId : String, peopleCount : Number) : Boolean {
		// The status row and its OPEN sync log are written in one transaction, so neither is
		// stored without the other.
		try{
			var success = false
			var batchDBOpers = UTSArray<BatchDBOper>()
			
			//更改餐桌状态
			
			//桌台开台=pos机登录人的userid
			val owner = ownerService.getOwner()
			// Without a logged-in owner, nothing is written and false is returned.
			if(owner == null){
				return false
			}
			// A null userId makes !! throw. The outer catch turns that into false.
			var userId = owner.userId!!
			
			//餐桌状态表主键
			var uid = generateId()
			//分组uid
			var groupuid = uid
			var childrenCount : Number = 0
			var status : Number = 1
			var updatedDateTime = getCurrentDateTime()
			var createdDateTime = getCurrentDateTime()
			var isPrepare : Number = 0
			var sourceType : Number = 0
			// rowVersion 1 lets the new status row pass the rowVersion>0 join condition in
			// queryTableListByAreaUid. groupUid is set to the row's own uid.
			var rowVersion : Number = 1
			//餐桌状态
			val tablestatus = TableStatus()
			tablestatus.userId = userId
			tablestatus.uid = uid
			tablestatus.regionUid = restaurantAreaUId
			tablestatus.tableUid = tableUid
			tablestatus.peopleCount = peopleCount
			tablestatus.childrenCount = childrenCount
			tablestatus.status = status
			tablestatus.pendingOrderUid = ""
			tablestatus.cashierUid = ""
			tablestatus.updatedDateTime = updatedDateTime
			tablestatus.createdDateTime = createdDateTime
			tablestatus.customerUid = ""
			tablestatus.isPrepare = isPrepare
			tablestatus.sourceType = sourceType
			tablestatus.sourceUid = ""
			tablestatus.rowVersion = rowVersion
			tablestatus.groupUid = groupuid
			
			// These are the column values for the insert. They repeat the fields of tablestatus
			// one by one, with the keys written as they stand.
			var jsonObject = UTSJSONObject()
			jsonObject.set("userId",userId)
			jsonObject.set("uid",uid)
			jsonObject.set("regionUid",restaurantAreaUId)
			jsonObject.set("tableUid",tableUid)
			jsonObject.set("peopleCount",peopleCount)
			jsonObject.set("childrenCount",childrenCount)
			jsonObject.set("status",status)
			jsonObject.set("pendingOrderUid","")
			jsonObject.set("cashierUid","")
			jsonObject.set("updatedDateTime",updatedDateTime)
			jsonObject.set("createdDateTime",createdDateTime)
			jsonObject.set("customerUid","")
			jsonObject.set("isPrepare",isPrepare)
			jsonObject.set("SourceType",sourceType)
			jsonObject.set("SourceUid","")
			jsonObject.set("rowVersion",rowVersion)
			jsonObject.set("groupUid",groupuid)
			
			
			var createTableStatus = BatchDBOper("insert","tablestatus",jsonObject,"")
			batchDBOpers.push(createTableStatus)
			
			var tableSyncLog = UTSJSONObject()
			tableSyncLog.set("id",generateId())
			tableSyncLog.set("platform","HOST")
			tableSyncLog.set("type","RESTAURANT_TABLE")
			tableSyncLog.set("operate","OPEN")
			// The log body is the TableStatus object serialized through its toJSON, not the insert
			// map above.
			tableSyncLog.set("body",JSON.stringify(tablestatus.toJSON()))
			tableSyncLog.set("machine_code","")
			tableSyncLog.set("sync_status","NEW")
			tableSyncLog.set("sync_time","")
			tableSyncLog.set("err_msg","")
			tableSyncLog.set("create_time",getCurrentDateTime())
			
			
			var syncLog = BatchDBOper("insert","velvavan_sync_log",tableSyncLog,"")
			batchDBOpers.push(syncLog)
			
			
			// Two entries were just pushed, so this branch always runs.
			if(batchDBOpers.length > 0){
				// success becomes true only when this callback runs and the transaction returns
				// true. This loop handles insert and update only.
				openDatabase(OpenDatabaseOptions(name="posDB", success = { res : UxSqlSuccess ->
					success = transaction(
						ExecTransactionOptions(
							action = {
								var i : Number = 0
								while(i < batchDBOpers.length){
									val itemdboper = batchDBOpers[i]
									console.log(itemdboper)
									if(itemdboper.operate == "insert"){
										insert(ExecInsertOptions(table = itemdboper.table!! , values = itemdboper.content!! , data = itemdboper.content!!))
									}else if (itemdboper.operate == "update"){
										update(ExecUpdateOptions(table = itemdboper.table!! , values = itemdboper.content!! , data = itemdboper.content!!, where = itemdboper.where!!))
									}
									i++
								}
								true
							}
						)
					) as Boolean
				}))
			}
			// 同步结果不论成败都以resolve返回
			var prom = UTSPromise<Result<String>>(fun(resolve, _reject){
				// The sync starts whether or not the transaction succeeded. The promise is never
				// awaited, and an error from syncToHost resolves with Result.error instead of
				// rejecting.
				try{
					velvavanSyncLogService.syncToHost()
					resolve(Result.success(""))
				}catch(e : Throwable){
					resolve(Result.error(""))
				}
			})
			// The result reflects only the local transaction, not the sync to the host.
			return success
		}catch(e : Throwable){
			console.log(e)
		}
		return false
	}
	
	
	//清台，同时更改tabletatus,tableSyncLog入库
	fun cleanTable(  tableUid : String) : Boolean{
		try{
			var batchDBOpers = UTSArray<BatchDBOper>()
			
			// Every tablestatus row whose tableUid matches is deleted, whatever its groupUid.
			var deltablestatus = BatchDBOper("delete","tablestatus",null,"tableUid='"+tableUid.replace("'", "''")+"'")
			batchDBOpers.push(deltablestatus)
			
			// batchOper also writes a sync log row for this delete in the same transaction.
			var res = batchOper(batchDBOpers)
			// The host sync starts only after the local delete succeeds. Its result does not
			// change the return value.
			if(res){
				
				var prom = UTSPromise<Result<String>>(fun(resolve, _reject){
					try{
						velvavanSyncLogService.syncToHost()
						resolve(Result.success(""))
					}catch(e : Throwable){
						resolve(Result.error(""))
					}
				})
				
			}
			return res
		}catch(e : Throwable){
			console.log(e)
		}
		return false
	}
	
	//撤台 更改tablestatus,tablesync入库
	fun cancelTable(  tableStatusUid : String) : Boolean{
		try{
			var batchDBOpers = UTSArray<BatchDBOper>()
			
			// Only the one status row with this uid is deleted, so other status rows for the same
			// table stay.
			var deltablestatus = BatchDBOper("delete","tablestatus",null,"uid='"+tableStatusUid.replace("'", "''")+"'")
			batchDBOpers.push(deltablestatus)
			
			
			var res = batchOper(batchDBOpers)
			
			
			if(res){
				
				// This works like cleanTable: the sync starts only on success and always resolves.
				var prom = UTSPromise<Result<String>>(fun(resolve, _reject){
					try{
						velvavanSyncLogService.syncToHost()
						resolve(Result.success(""))
					}catch(e : Throwable){
						resolve(Result.error(""))
					}
				})
			}
			
			
			
			return res
		}catch(e : Throwable){
			console.log(e)
		}
		
		return false
	}
	
	/**
	 * The operations become a JSON array of objects holding operate, table, content and where,
	 * copied as they are. batchOper stores this array as the sync log body.
	 */
	fun transToStr(batchDBOpers : UTSArray<BatchDBOper>) : String {
		var tmpArr = UTSArray<UTSJSONObject>()
		
		var i : Number = 0
		while(i < batchDBOpers.length){
			val itemdboper = batchDBOpers[i]
			var obj = UTSJSONObject()
			obj.set("operate",itemdboper.operate)
			obj.set("table",itemdboper.table)
			obj.set("content",itemdboper.content)
			obj.set("where",itemdboper.where)
			tmpArr.push(obj);
			i++
		}
		return JSON.stringify(tmpArr)
	}
	
	/**
	 * An empty list returns false without opening the database. Otherwise all operations and one
	 * sync log row run in a single transaction.
	 */
	fun batchOper(batchDBOpers : UTSArray<BatchDBOper>) : Boolean {
		var success = false
		if(batchDBOpers.length > 0){
			openDatabase(OpenDatabaseOptions(name="posDB", success = { res : UxSqlSuccess ->
				success = transaction(
					ExecTransactionOptions(
						action = {
							var i : Number = 0
							while(i < batchDBOpers.length){
								val itemdboper = batchDBOpers[i]
								console.log(itemdboper)
								// Operations whose operate is not insert, update or delete are
								// skipped without error.
								if(itemdboper.operate == "insert"){
									insert(ExecInsertOptions(table = itemdboper.table!! , values = itemdboper.content!! , data = itemdboper.content!!))
								}else if (itemdboper.operate == "update"){
									update(ExecUpdateOptions(table = itemdboper.table!! , values = itemdboper.content!! , data = itemdboper.content!!, where = itemdboper.where!!))
								}else if(itemdboper.operate == "delete"){
									// A delete needs a non-null where. A null where makes !! throw
									// inside the transaction.
									del(ExecDeleteOptions(table = itemdboper.table!! , where = itemdboper.where!!))
								}
								i++
							}
							
							var tableSyncLog = UTSJSONObject()
							tableSyncLog.set("id",generateId())
							tableSyncLog.set("platform","HOST")
							tableSyncLog.set("type","RESTAURANT_TABLE")
							tableSyncLog.set("operate","RESTAURANT_TABLE")
							tableSyncLog.set("body",transToStr(batchDBOpers))
							tableSyncLog.set("machine_code","")
							tableSyncLog.set("sync_status","NEW")
							tableSyncLog.set("sync_time","")
							tableSyncLog.set("err_msg","")
							tableSyncLog.set("create_time",getCurrentDateTime())
							
							insert(ExecInsertOptions(table = "velvavan_sync_log" , values = tableSyncLog , data = tableSyncLog))
							
							
							true
						}
					)
				) as Boolean
				
			}))
		}
		// The result is whatever the transaction callback stored, and it stays false if the
		// callback never ran.
		return success
	}
	
}
