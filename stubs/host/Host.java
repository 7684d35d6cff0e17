// Stand-in for the hosts that cannot be had here: a browser's applet plug-in ("applet [name=value
// ...]") and a launcher that embeds model panes ("pane"). It does the host's part and no more.
package host;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

import users.murcia.fem.ModellingLaboratory.SandPilesAvalanches_pkg.SandPilesAvalanches;
import users.murcia.fem.ModellingLaboratory.SandPilesAvalanches_pkg.SandPilesAvalanchesApplet;

public class Host {
  public static void main(String[] arguments) {
    JFrame frame = new JFrame(arguments[0]);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    if (arguments[0].equals("pane")) frame.getContentPane().add(SandPilesAvalanches.getModelPane(new String[0], frame));
    else {
      Map<String, String> parameters = new HashMap<String, String>();
      for (int i = 1; i < arguments.length; i++) {
        String[] pair = arguments[i].split("=", 2);
        parameters.put(pair[0], pair[1]);
      }
      final SandPilesAvalanchesApplet applet = applet(frame, parameters);
      // Leaving the page
      frame.addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent _e) {
          applet.stop();
          applet.destroy();
        }
      });
    }
    frame.pack();
    frame.setVisible(true);
  }

  // The applet in the frame (if any), its code base where the classes are; then init and start
  public static SandPilesAvalanchesApplet applet(JFrame frame, final Map<String, String> parameters) {
    final URL codeBase = Host.class.getProtectionDomain().getCodeSource().getLocation();
    SandPilesAvalanchesApplet applet = new SandPilesAvalanchesApplet();
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return codeBase; }
      public URL getCodeBase() { return codeBase; }
      public String getParameter(String name) { return parameters.get(name); }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) { }
    });
    if (frame != null) frame.getContentPane().add(applet);
    applet.init();
    applet.start();
    return applet;
  }
}
