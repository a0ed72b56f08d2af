/*
 * Spring Boot configuration whose component scan covers all of com.ai.bss, JdbcUtil included.
 */
package com.ai.bss.position;

import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication(scanBasePackages = "com.ai.bss")
public class PositionApplication {
}
