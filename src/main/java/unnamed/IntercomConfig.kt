package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by their serialized names. A key that is absent from the JSON leaves its
 * empty-list default.
 */
class IntercomConfig {
  /**
   * List of [Activity] names which enable Intercom
   **/
  @SerializedName("intercom_activities_enable")
  val enableActivities: List<String> = listOf()

  /**
   * List of [Activity] names which disable Intercom
   **/
  @SerializedName("intercom_activities_disable")
  val disableActivities: List<String> = listOf()

  /**
   * List of [Fragment] names which enable Intercom
   **/
  @SerializedName("intercom_fragments_enable")
  val enableFragments: List<String> = listOf()

  /**
   * List of [Fragment] names which disable Intercom
   **/
  @SerializedName("intercom_fragments_disable")
  val disableFragments: List<String> = listOf()

  /** The activities (by simple name) that show the Intercom launcher. */
  fun getVisibleScreens(): List<String> = enableActivities

  /** The activities (by simple name) that hide the Intercom launcher. */
  fun getHiddenScreens(): List<String> = disableActivities
}
