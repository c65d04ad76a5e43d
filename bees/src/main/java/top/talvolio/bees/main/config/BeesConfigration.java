/*
 * Spring configuration whose component scan covers the whole top.talvolio.bees package tree.
 */
package top.talvolio.bees.main.config;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.ComponentScans;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScans(value= @ComponentScan("top.talvolio.bees") )
public class BeesConfigration {
	
}
