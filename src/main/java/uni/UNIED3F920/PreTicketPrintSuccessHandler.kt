/*
 * A success callback for a database call that ignores the result it receives.
 */
package uni.UNIED3F920

import uts.sdk.modules.uxSqlite.UxSqlSuccess

private object PreTicketPrintSuccessHandler : Function1<UxSqlSuccess, Unit> {
        override fun invoke(res: UxSqlSuccess) {
        }
}
