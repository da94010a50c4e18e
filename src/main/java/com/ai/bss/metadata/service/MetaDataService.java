/*
 * Reads rows of the ai_meta_data table as a page of id, category, type label and description,
 * filtered by optional id, category, type and description values from a parameter map. The first
 * overload builds SQL with positional "?" arguments and hands both to Page, which runs the query
 * through JdbcTemplate. The second builds native SQL with named parameters, runs it through the
 * EntityManager, maps rows into AIMetaDataDto, gets the total from countMetaDataList and fills a
 * Page itself. The list and count queries share bindMetaDataParams, so each named placeholder must
 * be appended under the same condition that binds it. A type of "bin" or "json" selects a fixed
 * class name.
 */
package com.ai.bss.metadata.service;

import com.ai.bss.infrastructure.protocol.PageInfo;
import com.ai.bss.infrastructure.util.CheckSqlInjection;
import com.ai.bss.metadata.dto.AIMetaDataDto;
import com.ai.bss.metadata.tools.Page;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.transaction.Transactional;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.SQLQuery;
import org.hibernate.transform.Transformers;
import org.hibernate.type.StandardBasicTypes;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
@Transactional
public class MetaDataService {
    @Autowired
    private EntityManager entityManager;
    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Each appended "?" is paired with an args entry in the same order. "page" and "rows" must be
     * present and parse as ints, or this throws NullPointerException or NumberFormatException.
     */
    public Page queryMetaDataList(Map<String, Object> params) {
        List<Object> args = new ArrayList<>();

        StringBuffer sql = new StringBuffer();
        // The case expression gives one label to rows whose class is BinarySpec and another to
        // every other class, returned as column type. "where 1=1" lets every filter begin with "
        // and".
        sql.append(
                "select meta_data_id as id, category,  case when class_full_name='com.ai.abc.apimapping.model.binary.BinarySpec' then '二进制映射' else '非二进制映射' end as type, description from ai_meta_data where 1=1");

        if (StringUtils.isNotEmpty((String) params.get("id"))) {
            sql.append(" and meta_data_id = ? ");
            args.add(params.get("id"));
        }
        if (StringUtils.isNotEmpty((String) params.get("category"))) {
            sql.append(" and category = ? ");
            args.add(params.get("category"));
        }
        if (StringUtils.isNotEmpty((String) params.get("type"))) {
            sql.append(" and class_full_name = ? ");
            if ("bin".equals(params.get("type"))) {
                args.add("com.ai.abc.apimapping.model.binary.BinarySpec");
            }
            if ("json".equals(params.get("type"))) {
                args.add("com.ai.abc.apimapping.model.InOutApiMapping");
            }
        }
        if (StringUtils.isNotEmpty((String) params.get("desc"))) {
            sql.append(" and description like ? ");
            // The description filter is a substring match, so "abc" becomes "%abc%".
            args.add("%" + params.get("desc") + "%");
        }

        Page page = new Page(sql.toString(), Integer.parseInt(params.get("page").toString()),
                Integer.parseInt(params.get("rows").toString()), jdbcTemplate, args);

        return page;
    }

    /**
     * Here pageInfo page numbers are zero-based. When pageInfo is null the query runs without
     * limits.
     */
    public Page queryMetaDataList(Map<String, Object> params, PageInfo pageInfo) {

        // The params are checked before the SQL is built. The type class names are written as
        // literals, and the other values are bound as parameters.
        CheckSqlInjection.checkObject(params);

        StringBuilder sql = new StringBuilder();
        sql.append(
                "select meta_data_id as id, category,  case when class_full_name='com.ai.abc.apimapping.model.binary.BinarySpec' then '二进制映射' else '非二进制映射' end as type, description from ai_meta_data where 1=1");

        if (StringUtils.isNotEmpty((String) params.get("id"))) {
            sql.append(" and meta_data_id = :id");
        }
        if (StringUtils.isNotEmpty((String) params.get("category"))) {
            sql.append(" and category = :category");
        }
        if (StringUtils.isNotEmpty((String) params.get("type"))) {
            sql.append(" and class_full_name = ");
            if ("bin".equals(params.get("type"))) {
                sql.append("'com.ai.abc.apimapping.model.binary.BinarySpec'");
            }
            if ("json".equals(params.get("type"))) {
                sql.append("'com.ai.abc.apimapping.model.InOutApiMapping'");
            }
        }
        if (StringUtils.isNotEmpty((String) params.get("desc"))) {
            sql.append(" and description like :desc");
        }
        Query query = entityManager.createNativeQuery(sql.toString());
        bindMetaDataParams(query, params);

        // Typing each alias as a String scalar lets aliasToBean fill the AIMetaDataDto properties
        // named id, category, type and description.
        query.unwrap(SQLQuery.class).addScalar("id", StandardBasicTypes.STRING)
                .addScalar("category", StandardBasicTypes.STRING).addScalar("type", StandardBasicTypes.STRING)
                .addScalar("description", StandardBasicTypes.STRING)
                .setResultTransformer(Transformers.aliasToBean(AIMetaDataDto.class));
        if (pageInfo != null) {
            // For example, pageSize 5 and pageNumber 2 skip 10 rows and return rows 11 to 15.
            query.setFirstResult(pageInfo.getPageSize() * (pageInfo.getPageNumber()));
            query.setMaxResults(pageInfo.getPageSize());
            // The total comes from a separate count query using the same filters, so it ignores
            // the limits set above.
            pageInfo.setTotalNumber(countMetaDataList(params));
        }
        List<AIMetaDataDto> list = query.getResultList();

        Page page = new Page();
        if (pageInfo != null) {
            // The zero-based pageNumber becomes a one-based current page, so 0 becomes 1.
            page.setCurrentPage(pageInfo.getPageNumber() + 1);
            page.setNumPerPage(pageInfo.getPageSize());
        } else {
            // Without pageInfo the page reports page 1 with 10 rows per page. A new PageInfo
            // supplies the total and page size used below.
            pageInfo = new PageInfo();
            page.setCurrentPage(1);
            page.setNumPerPage(10);
        }
        int totalNum = Integer.parseInt(String.valueOf(pageInfo.getTotalNumber()));
        page.setTotalRows(totalNum);

        // 比如总记录数是16，每页显示5条，就显示4页。
        if (totalNum != 0) {
            page.setTotalPages((totalNum + pageInfo.getPageSize() - 1) / pageInfo.getPageSize());
        } else {
            // A zero total gives zero pages and skips the division.
            page.setTotalPages(totalNum);
        }
        page.setStartIndex();
        page.setLastIndex();
        page.setResultList(list);

        return page;
    }

    /**
     * Counts the rows that match the same filters as the list query and returns one Long.
     */
    private Long countMetaDataList(Map<String, Object> params) {

        List<Object> args = new ArrayList<Object>();

        StringBuilder sql = new StringBuilder();
        sql.append("select COUNT(meta_data_id) AS num from ai_meta_data where 1=1");

        if (StringUtils.isNotEmpty((String) params.get("id"))) {
            sql.append(" and meta_data_id = :id");

        }
        if (StringUtils.isNotEmpty((String) params.get("category"))) {
            sql.append(" and category = :category");
        }
        if (StringUtils.isNotEmpty((String) params.get("type"))) {
            sql.append(" and class_full_name = ");
            if ("bin".equals(params.get("type"))) {
                sql.append("'com.ai.abc.apimapping.model.binary.BinarySpec'");
            }
            if ("json".equals(params.get("type"))) {
                sql.append("'com.ai.abc.apimapping.model.InOutApiMapping'");
            }
        }
        if (StringUtils.isNotEmpty((String) params.get("desc"))) {
            sql.append(" and description like :desc");
        }

        Query query = entityManager.createNativeQuery(sql.toString());
        bindMetaDataParams(query, params);

        // Declaring num as LONG makes the value a Long, so the cast on return holds whatever
        // numeric type the database returns.
        query.unwrap(SQLQuery.class).addScalar("num", StandardBasicTypes.LONG);

        return (Long) query.getSingleResult();
    }

    // Binds the optional filter values used by the metadata list queries.
    private void bindMetaDataParams(Query query, Map<String, Object> params) {
        // Each check mirrors the one that appended the placeholder. A name bound but not in the
        // SQL, or present but unbound, would make the query fail. Type needs no binding because
        // its value is written as a literal.
        if (StringUtils.isNotEmpty((String) params.get("id"))) {
            query.setParameter("id", params.get("id").toString());
        }
        if (StringUtils.isNotEmpty((String) params.get("category"))) {
            query.setParameter("category", params.get("category").toString());
        }
        if (StringUtils.isNotEmpty((String) params.get("desc"))) {
            query.setParameter("desc", "%" + params.get("desc") + "%");
        }
    }
}
