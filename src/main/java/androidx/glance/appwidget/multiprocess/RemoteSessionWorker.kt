/*
 * Subclasses WorkManager's RemoteCoroutineWorker, passing context and parameters straight through
 * and adding no members.
 */
package androidx.glance.appwidget.multiprocess

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.multiprocess.RemoteCoroutineWorker

class RemoteSessionWorker(context: Context, parameters: WorkerParameters) :
    RemoteCoroutineWorker(context, parameters)
