// Stand-in for the simulation framework's runtime settings.
package org.opensourcephysics.display;

import javax.swing.JFrame;
import javax.swing.UIManager;

public class OSPRuntime {
  // The optional tools: this stand-in loads none of them either way
  public static boolean loadTranslatorTool, loadVideoTool, loadDataTool, loadFourierTool, loadExportTool;

  // Sets the decoration and the look and feel: an installed look's name, SYSTEM, or a class name
  public static void setLookAndFeel(boolean decorated, String name) {
    JFrame.setDefaultLookAndFeelDecorated(decorated);
    String className = "SYSTEM".equalsIgnoreCase(name) ? UIManager.getSystemLookAndFeelClassName() : name;
    UIManager.LookAndFeelInfo[] looks = UIManager.getInstalledLookAndFeels();
    for (int i = 0; i < looks.length; i++)
      if (looks[i].getName().equalsIgnoreCase(name)) className = looks[i].getClassName();
    try { UIManager.setLookAndFeel(className); }
    catch (Exception _exc) { System.err.println("setLookAndFeel() warning. Look and feel not found: " + name); }
  }

  public static boolean isLauncherMode() {
    return false;
  }
}
