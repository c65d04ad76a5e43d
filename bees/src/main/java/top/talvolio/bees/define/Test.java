/*
 * Empty Spring component that the package-wide component scan picks up.
 */
package top.talvolio.bees.define;

import org.springframework.stereotype.Component;

@Component
public class Test {

}
