package welvatec.core.log.log4j;

import org.apache.log4j.PatternLayout;
import org.apache.log4j.helpers.FormattingInfo;
import org.apache.log4j.helpers.PatternConverter;
import org.apache.log4j.helpers.PatternParser;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Extension of log4j's PatternLayout that adds a 'z' conversion character that
 * can be used to create one-character logging event logger levels.
 */
public class XLog4jPatternLayout extends PatternLayout {

	public XLog4jPatternLayout() {
		this("%m%n");
	}

	public XLog4jPatternLayout(String pattern) {
		super(pattern);
	}

	@Override
	public PatternParser createPatternParser(String pattern) {
		// A null pattern falls back to the default message plus newline.
		return new LocalPatternParser((pattern != null)? pattern : "%m%n");
	}

	// Private classes //////////////////////////////////////////////////////////

	/**
	 * Custom PatternParser that creates a LocalPatternConverter when it finds
	 * a 'z' conversion character.
	 */
	private static class LocalPatternParser extends PatternParser {

		LocalPatternParser(String pattern) {
			super(pattern);
		}

		@Override
		public void finalizeConverter(char c) {
            if (c == 'z') { // z is the custom character
                this.addConverter(new LocalPatternConverter(formattingInfo));
                // Clears the literal text buffered before 'z' so the parser does not emit it
                // again.
                currentLiteral.setLength(0);
			} else {
				super.finalizeConverter(c);
            }
		}

	}

	/**
	 * Custom PatternConverter class that defines the behavior for our 'z'
	 * conversion character.
	 */
	private static class LocalPatternConverter extends PatternConverter {

		LocalPatternConverter(FormattingInfo formattingInfo) {
			super(formattingInfo);
		}

        @Override
		public String convert(LoggingEvent event) {
			// First letter of the level name, e.g. WARN becomes "W"; the level name must not be
			// empty.
			return event.getLevel().toString().substring(0, 1);
        }

	}

}
