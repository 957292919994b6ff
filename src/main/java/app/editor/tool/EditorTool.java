package app.editor.tool;

/**
 * This {@link Enum} contains code to represent any editor tool that the app uses
 */
public enum EditorTool {
  /**
   * Each constant names one editing tool, and its position is the order of declaration.
   */
  BRUSH,
  TEXT,
  ERASER,
  FILTER,
  EMOJI,
  STICKER
}
