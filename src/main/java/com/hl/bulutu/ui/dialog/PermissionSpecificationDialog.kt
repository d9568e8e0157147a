/*
 * Builds a permission rationale dialog that shows a message, allow and deny buttons, and one row
 * per permission group or special permission being requested. onCreate inflates the binding and
 * then fills text, builds the rows and sizes the window, in that order. The RationaleDialog
 * getters read the same binding, so they only work after onCreate. Each permission's group is
 * looked up by SDK level, and a set of recorded names keeps a group from being listed twice.
 * Optional light and dark colors tint the buttons and icons, depending on the current night mode.
 */
package com.hl.bulutu.ui.dialog

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.hl.bulutu.databinding.PermissionxDialogLayoutBinding
import com.permissionx.guolindev.R
import com.permissionx.guolindev.databinding.PermissionxPermissionItemBinding
import com.permissionx.guolindev.dialog.RationaleDialog
import com.permissionx.guolindev.dialog.allSpecialPermissions
import com.permissionx.guolindev.dialog.permissionMapOnQ
import com.permissionx.guolindev.dialog.permissionMapOnR
import com.permissionx.guolindev.dialog.permissionMapOnS
import com.permissionx.guolindev.dialog.permissionMapOnT

/**
 * A color of -1 for lightColor or darkColor means leave the default colors in place.
 */
class PermissionSpecificationDialog @JvmOverloads constructor(
    context: Context, private val permissions: List<String>, private val message: String,
    private val positiveText: String = "允许",
    private val negativeText: String = "拒绝",
    private val lightColor: Int = -1,
    private val darkColor: Int = -1
) : RationaleDialog(context, R.style.PermissionXDefaultDialog) {
    /**
     * Assigned in onCreate; reading it earlier, for example through getPositiveButton, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: PermissionxDialogLayoutBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PermissionxDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupText()
        buildPermissionsLayout()
        setupWindow()
    }

    override fun getPositiveButton(): View {
        return binding.positiveBtn
    }

    override fun getNegativeButton(): View? {
        return if (negativeText != null) binding.negativeBtn else null
    }

    override fun getPermissionsToRequest(): List<String> {
        return permissions
    }

    /**
     * True when no row was added, for example when no permission resolved to a group and none is
     * in allSpecialPermissions.
     */
    internal fun isPermissionLayoutEmpty(): Boolean {
        return binding.permissionsLayout.childCount == 0
    }

    private fun setupText() {
        binding.messageText.text = message
        binding.positiveBtn.text = positiveText

        if (negativeText != null) {
            binding.negativeLayout.visibility = View.VISIBLE
            binding.negativeBtn.text = negativeText
        } else {
            binding.negativeLayout.visibility = View.GONE
        }

        if (isDarkTheme()) {
            if (darkColor != -1) {
                binding.positiveBtn.setTextColor(darkColor)
                binding.negativeBtn.setTextColor(darkColor)
            }
        } else {
            if (lightColor != -1) {
                binding.positiveBtn.setTextColor(lightColor)
                binding.negativeBtn.setTextColor(lightColor)
            }
        }
    }

    private fun buildPermissionsLayout() {
        // Holds the group names already shown, or the permission name itself when a permission had
        // no group, so repeats are skipped.
        val builtGroupList: MutableSet<String> = HashSet()
        val sdkInt = Build.VERSION.SDK_INT
        for (permission in permissions) {
            var group: String? = null
            // Below Q the group comes from the system's PermissionInfo; an unknown permission
            // throws NameNotFoundException, which is caught, leaving group null.
            if (sdkInt < Build.VERSION_CODES.Q) {
                try {
                    val info = context.packageManager.getPermissionInfo(permission, 0)
                    group = info.group
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
            } else if (sdkInt == Build.VERSION_CODES.Q) {
                group = permissionMapOnQ[permission]
            } else if (sdkInt == Build.VERSION_CODES.R) {
                group = permissionMapOnR[permission]
            } else if (sdkInt == Build.VERSION_CODES.S) {
                group = permissionMapOnS[permission]
            } else if (sdkInt == Build.VERSION_CODES.TIRAMISU) {
                group = permissionMapOnT[permission]
            } else {
                group = permissionMapOnT[permission]
            }
            // Because && binds tighter than ||, a row is added if this is a special permission
            // whose name is not yet recorded, or if it has a group that is not yet recorded. For
            // example, two permissions mapped to the same group produce only one row.
            if (allSpecialPermissions.contains(permission) && !builtGroupList.contains(permission)
                || group != null && !builtGroupList.contains(group)
            ) {
                val permissionsItem = PermissionxPermissionItemBinding.inflate(layoutInflater, binding.permissionsLayout, false)
                // This branch, like the MANAGE_EXTERNAL_STORAGE and BODY_SENSORS_BACKGROUND
                // branches, uses its own label but the group's icon, so group must be non-null
                // here or group!! throws NullPointerException.
                if (permission == "android.permission.ACCESS_BACKGROUND_LOCATION") {
                    permissionsItem.permissionText.text = context.getString(R.string.permissionx_access_background_location)
                    permissionsItem.permissionIcon.setImageResource(
                        context.packageManager.getPermissionGroupInfo(
                            group!!, 0
                        ).icon
                    )
                } else if (permission == "android.permission.SYSTEM_ALERT_WINDOW") {
                    permissionsItem.permissionText.text = context.getString(R.string.permissionx_system_alert_window)
                    permissionsItem.permissionIcon.setImageResource(R.drawable.permissionx_ic_alert)
                } else if (permission == "android.permission.WRITE_SETTINGS") {
                    permissionsItem.permissionText.text = context.getString(R.string.permissionx_write_settings)
                    permissionsItem.permissionIcon.setImageResource(R.drawable.permissionx_ic_setting)
                } else if (permission == "android.permission.MANAGE_EXTERNAL_STORAGE") {
                    permissionsItem.permissionText.text = context.getString(R.string.permissionx_manage_external_storage)
                    permissionsItem.permissionIcon.setImageResource(
                        context.packageManager.getPermissionGroupInfo(
                            group!!, 0
                        ).icon
                    )
                } else if (permission == "android.permission.REQUEST_INSTALL_PACKAGES") {
                    permissionsItem.permissionText.text = context.getString(R.string.permissionx_request_install_packages)
                    permissionsItem.permissionIcon.setImageResource(R.drawable.permissionx_ic_install)
                } else if (permission == "android.permission.POST_NOTIFICATIONS" && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    permissionsItem.permissionText.text = context.getString(R.string.permissionx_post_notification)
                    permissionsItem.permissionIcon.setImageResource(R.drawable.permissionx_ic_notification)
                } else if (permission == "android.permission.BODY_SENSORS_BACKGROUND") {
                    permissionsItem.permissionText.text = context.getString(R.string.permissionx_body_sensor_background)
                    permissionsItem.permissionIcon.setImageResource(
                        context.packageManager.getPermissionGroupInfo(
                            group!!, 0
                        ).icon
                    )
                } else {
                    // Label and icon both come from the group's PermissionGroupInfo, so group!!
                    // throws NullPointerException when the permission has no group.
                    permissionsItem.permissionText.text = context.getString(
                        context.packageManager.getPermissionGroupInfo(
                            group!!, 0
                        ).labelRes
                    )
                    permissionsItem.permissionIcon.setImageResource(
                        context.packageManager.getPermissionGroupInfo(
                            group, 0
                        ).icon
                    )
                }
                // SRC_ATOP tints only the icon's opaque pixels and keeps its transparency.
                if (isDarkTheme()) {
                    if (darkColor != -1) {
                        permissionsItem.permissionIcon.setColorFilter(darkColor, PorterDuff.Mode.SRC_ATOP)
                    }
                } else {
                    if (lightColor != -1) {
                        permissionsItem.permissionIcon.setColorFilter(lightColor, PorterDuff.Mode.SRC_ATOP)
                    }
                }
                binding.permissionsLayout.addView(permissionsItem.getRoot())
                // Records the group, or the permission name when there is no group, to match the
                // duplicate check at the top of the loop.
                builtGroupList.add(group ?: permission)
            }
        }
    }

    private fun setupWindow() {
        val screenWidth = context.resources.displayMetrics.widthPixels
        val screenHeight = context.resources.displayMetrics.heightPixels
        // Portrait uses 86% of the screen width and landscape uses 60%; for example, 1080 px
        // portrait gives 928 and 2400 px landscape gives 1440.
        if (screenWidth < screenHeight) {
            val window = this.window
            if (window != null) {
                val attributes = window.attributes
                window.setGravity(Gravity.CENTER)
                attributes.width = (screenWidth * 0.86).toInt()
                window.attributes = attributes
            }
        } else {
            val window = this.window
            if (window != null) {
                val attributes = window.attributes
                window.setGravity(Gravity.CENTER)
                attributes.width = (screenWidth * 0.6).toInt()
                window.attributes = attributes
            }
        }
    }

    private fun isDarkTheme(): Boolean {
        // Keeps only the night-mode bits of uiMode; an undefined night mode counts as light.
        val flag = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return flag == Configuration.UI_MODE_NIGHT_YES
    }
}
