// Stand-in for the authoring tool's translation tool (not served by any registry), which is not
// rebuilt: a model keeps one and this one translates nothing.
package org.colos.ejs.library.utils;

public class TranslatorUtil {}
