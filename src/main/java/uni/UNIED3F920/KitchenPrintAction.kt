/*
 * Posts the given params to a cashier-ticket print endpoint on port 6688 of the host stored under
 * "masterIp", then reports the outcome through resolve. The class is itself a function taking
 * resolve and reject. invoke builds RequestOptions with a PrintRequestBody and PrintRequestHeaders
 * and hands them to NetworkManager with a listener. A network failure, a reply without success
 * equal to true, or a throw while building the request all end in resolve(Result.error("")), and
 * _reject is not called.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console
import io.dcloud.uts.gson.reflect.TypeToken

import java.lang.reflect.Type

import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestFail
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess

class KitchenPrintAction(private val params: UTSJSONObject): (
  (Result<String>) -> Unit,
  (Any) -> Unit
) -> Unit {

  override operator fun invoke(
    resolve: (Result<String>) -> Unit,
    _reject: (Any) -> Unit
  ) {
    try{
      // If the stored value is not a String, this cast throws and the catch below resolves with an
      // error.
      val masterIp=getStorageSync("masterIp") as String
      val url = "http://${masterIp}:6688/velvavan-api/api/printer/cashierTicket"
      val requestOptions: RequestOptions<Any> =RequestOptions(url=url,
        data= PrintRequestBody(params),
        header = PrintRequestHeaders(),
        complete = null,
        dataType = null,
        fail = { err: RequestFail ->
          console.error("提交失败:", err)
          resolve(Result.error(""))
        },
        method = "POST",
        responseType = null,
        success = { res: RequestSuccess<Any> ->
          console.log(res)
          if((res.data as? UTSJSONObject)?.get("success") == true){
            // Reached only when the reply data is a JSON object whose success field is exactly
            // true; non-object data gives null and falls to the else branch.
            resolve(Result.success(""))
          }else{
            resolve(Result.error(""))
          }
        },
        timeout = null,
      )
      // response type information used by the listener to parse the reply
      val type: Type = object : TypeToken<Any>() {}.type
      val typeName = object : TypeToken<Any>() {}.rawType.name
      NetworkManager.getInstance().request(requestOptions, RequestNetworkListener<Any>(requestOptions, type, typeName))
    } catch(e:Throwable){
      console.log(e)
      resolve( Result.error(""))
    }

  }
}
