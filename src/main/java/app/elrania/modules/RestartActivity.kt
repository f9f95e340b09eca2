package app.elrania.modules

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import java.io.File
import unnamed.IdFormatter

/**
 * Kills the process given by the "pid" extra, starts the "next" intent if present,
 * then exits.
 */
class RestartActivity : Activity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val next = getIntent().getParcelableExtra<Intent?>("next")
    val pid = getIntent().getIntExtra("pid", -1)
    if (pid > 0) {
      android.os.Process.killProcess(pid)
      // Wait up to 1.5 s for /proc/<pid> to disappear.
      val deadline = System.currentTimeMillis() + 1500
      // Polls this process directory, which exists while the killed process is still present.
      val procDir = File(IdFormatter.format(pid, "/proc/"))
      while (procDir.exists() && System.currentTimeMillis() < deadline) {
        Thread.sleep(30)
      }
      // Extra pause after the wait, whether or not the directory went away first.
      Thread.sleep(150)
    }
    if (next != null) {
      try {
        startActivity(next!!)
      } catch (e: Exception) { /* relaunch failures are ignored */ }
    }
    finish()
    // Ends this process too, after starting the next intent.
    Runtime.getRuntime().exit(0)
  }
}
