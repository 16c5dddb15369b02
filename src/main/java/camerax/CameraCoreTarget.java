package camerax;

import app.options.OptionsVisitor;
import app.options.Option;

/** Options for the name and class of a configuration's target. */
public interface CameraCoreTarget extends OptionsVisitor {

    /**
     * Both options default to null. The name holds a String and the class holds a Class.
     */
    Option OPTION_TARGET_NAME =
            new Option("camerax.core.target.name", String.class, null);

    Option OPTION_TARGET_CLASS =
            new Option(
                    "camerax.core.target.class",
                    Class.class,
                    null
            );
}
