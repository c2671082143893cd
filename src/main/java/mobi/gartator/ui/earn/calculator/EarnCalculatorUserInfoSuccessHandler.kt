/*
 * Maps an AssetListView to its onGetUserInfoSuccess method, cast to a function that takes
 * UserInfo.
 */
package mobi.gartator.ui.earn.calculator

import unnamed.AssetListView
import unnamed.UserInfo

internal val EARN_CALCULATOR_USER_INFO_SUCCESS_HANDLER = { it: AssetListView -> it::onGetUserInfoSuccess as (UserInfo) -> Unit }
