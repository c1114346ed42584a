/*
 * Error shape for the fail callback, with errCode as a Number.
 */
package uts.sdk.modules.yyPda

import io.dcloud.uniapp.IUniError

interface MyApiFail : IUniError {
	override var errCode: Number
};
