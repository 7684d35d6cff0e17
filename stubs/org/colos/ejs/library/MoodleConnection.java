// Stand-in for the simulation framework's Moodle connection: it contacts no server.
package org.colos.ejs.library;

public class MoodleConnection {
  private String server;

  public MoodleConnection(LauncherApplet applet, Simulation simulation) {
    this.server = applet.getParameter("MoodleURL");
  }
}
