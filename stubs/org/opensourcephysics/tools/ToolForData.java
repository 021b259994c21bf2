// Stand-in for the run-time library's data tool (not served by any registry), which is not rebuilt:
// it keeps the tool a model chooses.
package org.opensourcephysics.tools;

public class ToolForData {
  private static ToolForData tool;

  public static void setTool(ToolForData chosen) { tool = chosen; }
}
