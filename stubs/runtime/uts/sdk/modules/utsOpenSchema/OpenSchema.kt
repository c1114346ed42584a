// Stand-in for the uts-openSchema plug-in (opens a URL in another app): reported to the host as a "navigate" line.
package uts.sdk.modules.utsOpenSchema

import io.dcloud.uts.HostLog

fun openSchema(url: String) = HostLog.emit("navigate", "openSchema $url")
