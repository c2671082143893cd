/*
 * A Gson model that reads the JSON "user" field into userAttr and exposes it through getUserAttr.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class UserAttributeHolder(@SerializedName("user") private var userAttr: PersonalInfoModel) {
    fun getUserAttr(): PersonalInfoModel {
        return this.userAttr
    }

}
