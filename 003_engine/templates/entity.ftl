package ${entity.javaPackage};

/**
 * ${entity.className} ${entity.tableName!}
 * @author ${entity.author!}
 */
public class ${entity.className} {
<#if entity.constructors>

	public ${entity.className}() {
	}
</#if>
}
