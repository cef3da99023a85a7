/*
 * Boots the Spring application, registering as tk.mybatis mappers only interfaces under
 * com.alrovio.pay that carry @Mapper, after fixing the JVM default time zone.
 */
package com.alrovio.pay;

import java.util.TimeZone;

import org.apache.ibatis.annotations.Mapper;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

import tk.mybatis.spring.annotation.MapperScan;

@SpringBootApplication
@MapperScan(basePackages = "com.alrovio.pay", annotationClass = Mapper.class)
public class PayApplication {

    public static void main(String[] args) {
        // 日期按东八区读写
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        // Runs after the zone change, so beans built at startup already see it.
        SpringApplication.run(PayApplication.class, args);
    }
}
