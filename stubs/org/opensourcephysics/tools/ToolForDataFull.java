// Stand-in for the run-time library's full data tool (not served by any registry), which is not rebuilt.
package org.opensourcephysics.tools;

public class ToolForDataFull extends ToolForData {}
