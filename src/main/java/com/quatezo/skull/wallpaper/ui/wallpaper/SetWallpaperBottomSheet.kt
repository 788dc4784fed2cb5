/*
 * Bottom sheet that applies the image at a content URI as home screen, lock screen or both
 * wallpapers. Each button opens the URI through the content resolver and passes the stream to the
 * shared WallpaperManager, then calls the success callback and dismisses. Any throwable on the
 * way, a null URI included, is caught and shown as a long failure toast instead, and the sheet
 * stays open. Cancel only dismisses.
 */
package com.quatezo.skull.wallpaper.ui.wallpaper

import android.app.WallpaperManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quatezo.skull.wallpaper.R
import com.quatezo.skull.wallpaper.databinding.WallpaperSetChoiceBinding
import java.io.InputStream

class SetWallpaperBottomSheet(
    private val uri: Uri?,
    private val onWallpaperSetSuccess: () -> Unit
) : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView; binding asserts non-null, so reading it before then throws.
     */
    private var _binding: WallpaperSetChoiceBinding? = null

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = WallpaperSetChoiceBinding.inflate(inflater, container, false)

        // Taken once here and shared by all three button handlers.
        val wallpaperManager = WallpaperManager.getInstance(requireContext().applicationContext)

        binding.btnHomeScreen.setOnClickListener {
            try {
                // uri!! throws on a null URI, which the catch turns into the failure toast; use
                // closes the stream once setStream has read it.
                val inputStream: InputStream? =
                    requireContext().contentResolver.openInputStream(uri!!)
                inputStream.use { wallpaperManager.setStream(it) }
                // Reached only if setStream returned without throwing, so the callback and dismiss
                // happen on success alone.
                onWallpaperSetSuccess()
                dismiss()
            } catch (e: Throwable) {
                Toast.makeText(
                    context,
                    getString(R.string.failed_to_set_wallpaper),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        binding.btnLockScreen.setOnClickListener {
            try {
                // The overload with the lock-screen flag exists only from API 24 (N). Below it, no
                // wallpaper can be set, and the failure toast shows.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val inputStream: InputStream? =
                        requireContext().contentResolver.openInputStream(uri!!)
                    inputStream.use {
                        // A null crop hint uses the whole image, true allows the wallpaper to be
                        // backed up, and FLAG_LOCK applies it to the lock screen.
                        wallpaperManager.setStream(
                            it, null, true,
                            WallpaperManager.FLAG_LOCK
                        )
                    }
                    onWallpaperSetSuccess()
                    dismiss()
                } else {
                    Toast.makeText(
                        context,
                        getString(R.string.failed_to_set_wallpaper),
                        Toast.LENGTH_LONG
                    ).show()
                }
            } catch (e: Throwable) {
                Toast.makeText(
                    context,
                    getString(R.string.failed_to_set_wallpaper),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        // Sets the home screen first, then, on API 24 and up, the lock screen from a second
        // stream; below API 24 only the home screen is set, yet success is still reported.
        binding.btnHomeScreenLockScreen.setOnClickListener {
            try {
                val inputStream: InputStream? =
                    requireContext().contentResolver.openInputStream(uri!!)
                inputStream.use { wallpaperManager.setStream(it) }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The first call has read the stream to its end, so the lock screen needs a new one
                    requireContext().contentResolver.openInputStream(uri).use {
                        wallpaperManager.setStream(
                            it, null, true,
                            WallpaperManager.FLAG_LOCK
                        )
                    }
                }
                onWallpaperSetSuccess()
                dismiss()
            } catch (e: Throwable) {
                Toast.makeText(
                    context,
                    getString(R.string.failed_to_set_wallpaper),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        return binding.root
    }

    companion object {
        const val TAG = "SetWallpaperBottomSheet"
    }
}
