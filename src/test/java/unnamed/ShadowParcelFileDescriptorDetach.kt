/*
 * Robolectric shadow that puts a host-side version in place of ParcelFileDescriptor.detachFd: it
 * returns a newly opened descriptor number, while the shadowed ParcelFileDescriptor keeps its own
 * descriptor open.
 */
package unnamed

import android.os.ParcelFileDescriptor
import java.io.FileDescriptor
import java.io.RandomAccessFile
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowParcelFileDescriptor
import org.robolectric.util.ReflectionHelpers

/**
 * The host's part of ParcelFileDescriptor.detachFd, registered for every run in robolectric.properties beside
 * RobolectricTestApp. On a device detachFd hands the caller the descriptor's number to own and close. Under
 * Robolectric the framework's path reaches libcore's FileDescriptor.getOwnerId$, which the JVM's FileDescriptor
 * does not have, and a descriptor's dup() shares one RandomAccessFile with it. This opens the file the
 * ParcelFileDescriptor reads again, read-only, through /proc/self/fd, and lets the JVM's FileDescriptor go of
 * the new number (no cleaner closes it): the caller's own descriptor, while the ParcelFileDescriptor keeps its file.
 */
@Implements(ParcelFileDescriptor::class)
class ShadowParcelFileDescriptorDetach : ShadowParcelFileDescriptor() {
    @RealObject
    private lateinit var parcelFd: ParcelFileDescriptor

    @Implementation
    protected fun detachFd(): Int {
        // Opening the /proc/self/fd entry opens the file anew, so the number differs from
        // parcelFd.fd and has its own read offset.
        val own: FileDescriptor = RandomAccessFile("/proc/self/fd/${parcelFd.fd}", "r").fd
        val number = ReflectionHelpers.getField<Int>(own, "fd")
        // Drops the JDK cleaner, so collecting the RandomAccessFile does not close the number.
        ReflectionHelpers.callInstanceMethod<Any>(own, "unregisterCleanup")
        // With fd at -1, a later close of this FileDescriptor leaves the returned number open.
        ReflectionHelpers.setField(own, "fd", -1)
        return number
    }
}
